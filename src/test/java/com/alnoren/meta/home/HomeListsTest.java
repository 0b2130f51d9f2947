/*
 * Robolectric tests of pages reached from the home tab: the blind-box series list, the release
 * calendar and search. tapBanner seeds one banner carrying a route key, adds the rest of the seed,
 * taps the banner and returns the intent it starts. Each test then launches that intent and checks
 * the page's lists and where a row tap leads. The search test first stores a sell-type dictionary
 * and one history word, then checks hot words, the two result tabs, the stored history order and
 * the detail opened from a result.
 */
package com.alnoren.meta.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home.SearchActivity;
import com.alnoren.meta.module.home_n.HomeFunctionAct;
import com.alnoren.meta.module.home_n.HomeObjectCrAct;
import com.alnoren.meta.module.home_n.HomeObjectIpAct;
import com.alnoren.meta.module.home_n.calendar.HomeCalendarActivity;
import com.alnoren.meta.module.market_n.MarketDetailOnceActivity;
import com.alnoren.meta.module.user.applet.UserBoxActivity;
import com.google.android.material.tabs.TabLayout;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.model.DataDictionary;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Blind-box series, release calendar, search.
 */
public class HomeListsTest extends AppTestBase {

    /** Opens the home tab with one banner carrying the route key and taps it. */
    private Intent tapBanner(String key, String name, String seedRest) throws Exception {
        // seedRest is a JSON fragment that must start with a comma, because it follows the banner
        // array inside the same object.
        startServer("{\"cnavigate\":[{\"type\":\"app_banner\",\"location\":\"0\",\"name\":\"" + name
                + "\",\"action\":\"1\",\"url\":\"" + key + "\"}]" + seedRest + "}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView banner = main.findViewById(R.id.rvBanner);
        // One banner plus the blank tail item gives two children.
        waitUntil(() -> banner.getChildCount() == 2);
        banner.getChildAt(0).performClick();
        return waitForStartedActivity();
    }

    @Test
    public void blindBoxBannerOpensTheSeriesList() throws Exception {
        // Only the two type "1" series are expected in the list; s3 has type 0.
        Intent intent = tapBanner("blind_box", "盲盒", ",\"change_series\":["
                + "{\"id\":\"s1\",\"type\":\"1\",\"name\":\"星座盒\",\"author\":\"阿蓝\"},"
                + "{\"id\":\"s2\",\"type\":\"1\",\"name\":\"花卉盒\",\"author\":\"小林\"},"
                + "{\"id\":\"s3\",\"type\":\"0\",\"name\":\"DIY头像\",\"author\":\"小林\"}]");
        assertEquals(HomeFunctionAct.class.getName(), intent.getComponent().getClassName());
        HomeFunctionAct page = launch(HomeFunctionAct.class, intent);
        // The page title is the banner's name.
        assertEquals("盲盒", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv);
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("花卉盒", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("试手气", ((TextView) list.getChildAt(1).findViewById(R.id.tv_btn)).getText().toString());
        // Tapping a series opens the box page.
        list.getChildAt(1).performClick();
        Intent box = waitForStartedActivity();
        assertEquals(UserBoxActivity.class.getName(), box.getComponent().getClassName());
    }

    @Test
    public void calendarBannerShowsOnePagePerPlan() throws Exception {
        // Two plans give two pages; the second has an empty name and no items.
        Intent intent = tapBanner("plan_calender", "发售日历", ",\"treasure_plan\":["
                + "{\"name\":\"春季\",\"startDate\":\"03-01\",\"endDate\":\"03-31\",\"resList\":["
                + "{\"id\":\"p1\",\"category\":\"0\",\"title\":\"星河\",\"subtitle\":\"原创\",\"startDateStr\":\"03-02\"},"
                + "{\"id\":\"p2\",\"category\":\"1\",\"title\":\"月影\",\"subtitle\":\"衍生\",\"startDateStr\":\"03-05\"}]},"
                + "{\"name\":\"\",\"startDate\":\"04-01\",\"endDate\":\"04-01\",\"resList\":[]}]");
        assertEquals(HomeCalendarActivity.class.getName(), intent.getComponent().getClassName());
        HomeCalendarActivity page = launch(HomeCalendarActivity.class, intent);
        ViewPager vp = page.findViewById(R.id.vp);
        // The first page's grid must be inflated before the test can look it up.
        waitUntil(() -> vp.getAdapter() != null && vp.getAdapter().getCount() == 2 && page.findViewById(R.id.rv) != null);
        waitUntil(() -> ((RecyclerView) page.findViewById(R.id.rv)).getChildCount() == 2);
        assertEquals("春季", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        // The time line is the start and end dates joined by " - ".
        assertEquals("03-01 - 03-31", ((TextView) page.findViewById(R.id.tv_time)).getText().toString());
        RecyclerView grid = page.findViewById(R.id.rv);
        grid.getChildAt(1).performClick();
        Intent detail = waitForStartedActivity();
        assertEquals(HomeObjectIpAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("p2", detail.getStringExtra("dataSign"));
        grid.getChildAt(0).performClick();
        assertEquals(HomeObjectCrAct.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchUsesHotWordsKeepsHistoryAndShowsResults() throws Exception {
        // Two buyout products are named 星河 and one 月影; the only auction product is named 星河.
        startServer("{\"hot_key\":[{\"value\":\"星河\"},{\"value\":\"月影\"}],"
                + "\"buyout_products\":[{\"id\":\"b1\",\"collectionId\":\"c1\",\"name\":\"星河\",\"sellType\":\"0\",\"price\":\"9\"},"
                + "{\"id\":\"b2\",\"collectionId\":\"c2\",\"name\":\"星河\",\"sellType\":\"0\",\"price\":\"8\"},"
                + "{\"id\":\"b3\",\"collectionId\":\"c3\",\"name\":\"月影\",\"sellType\":\"0\",\"price\":\"7\"}],"
                + "\"auction_products\":[{\"id\":\"a1\",\"name\":\"星河\",\"sellType\":\"1\"}]}");
        List<DataDictionary> dict = new ArrayList<>();
        for (String[] d : new String[][]{{"0", "一口价"}, {"1", "竞拍"}, {"2", "整包"}}) {
            DataDictionary entry = new DataDictionary();
            entry.setParentKey("collection.sell.type");
            entry.setKey(d[0]);
            entry.setValue(d[1]);
            dict.add(entry);
        }
        // The dictionary is stored locally before launch, since the search page reads it from
        // there.
        DataSupport.saveAll(dict);   // as the splash screen stores the dictionary
        // One earlier word is put into the history, giving the history list one entry.
        SPUtilHelper.saveSearchHistory("旧词");

        SearchActivity page = launch(SearchActivity.class, null);
        assertEquals(2, ((TabLayout) page.findViewById(R.id.tl)).getTabCount());
        RecyclerView hot = page.findViewById(R.id.rvHot);
        RecyclerView history = page.findViewById(R.id.rvHistory);
        assertEquals(1, history.getAdapter().getItemCount());
        waitUntil(() -> hot.getAdapter().getItemCount() == 2 && hot.getChildCount() == 2);

        hot.getChildAt(0).performClick();   // 星河
        RecyclerView results = page.findViewById(R.id.rv);
        // Tapping a hot word searches it; two buyout products match 星河.
        waitUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl).getVisibility());
        // With results shown, the hot-word and history area is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll).getVisibility());
        assertEquals("星河", ((EditText) page.findViewById(R.id.edit_search)).getText().toString());

        ((TabLayout) page.findViewById(R.id.tl)).getTabAt(1).select();
        // The second tab searches auctions, and one auction matches.
        waitUntil(() -> results.getAdapter().getItemCount() == 1);

        EditText edit = page.findViewById(R.id.edit_search);
        edit.setText("月影");
        // Searching from the keyboard action runs the typed word.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) results.getAdapter()).getData().isEmpty());   // no auction named 月影
        ((TabLayout) page.findViewById(R.id.tl)).getTabAt(0).select();
        // Back on the first tab, one buyout product matches 月影.
        waitUntil(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
        // History is kept newest first: 月影, then 星河, then the older 旧词.
        assertEquals(java.util.Arrays.asList("月影", "星河", "旧词"), SPUtilHelper.getSearchHistoryList());
        // the row is tapped until the list has settled and the tap opens the detail
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            results.getChildAt(0).performClick();
            // Each try takes the next started intent, so the loop ends on the first tap that
            // starts an activity.
            started[0] = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
            return started[0] != null;
        });
        Intent detail = started[0];
        assertEquals(MarketDetailOnceActivity.class.getName(), detail.getComponent().getClassName());
        // The earlier auction search for 星河 reached the server as an auction query.
        assertTrue(server.requests().stream().anyMatch(r -> r[0].endsWith("auction_products/public/auction_product")
                && r[1].contains("星河")));
    }
}
