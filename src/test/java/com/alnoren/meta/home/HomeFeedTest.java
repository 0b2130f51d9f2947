/*
 * Robolectric tests of the home tab inside MainActivity, seeded with banners, notices, categories
 * and sale-period cards. The first test reads the feed lists and the tabs, switches category and
 * checks the filtered request, then follows a banner tap and a card tap to the activities they
 * start. The second test advances the main looper's clock to check that an upcoming card's
 * countdown keeps counting toward the same start time after a rebind.
 */
package com.alnoren.meta.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home_n.HomeObjectCrAct;
import com.alnoren.meta.module.home_n.calendar.HomeCalendarActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The home tab's banners, notices, category tabs and sale-period cards; a banner tap routed
 * by key, a card tap opening its detail page.
 */
public class HomeFeedTest extends AppTestBase {

    /**
     * The location 0 entries become banners and the location 4 entries become notices; category 0
     * holds p1 and p2, and category 1 holds only p3.
     */
    static final String SEED = "{\"cnavigate\":["
            + "{\"type\":\"app_banner\",\"location\":\"0\",\"name\":\"发售日历\",\"action\":\"1\",\"url\":\"plan_calender\",\"pic\":\"b1.png\"},"
            + "{\"type\":\"app_banner\",\"location\":\"0\",\"name\":\"活动\",\"action\":\"0\",\"url\":\"http://x/a\",\"pic\":\"b2.png\"},"
            + "{\"type\":\"app_banner\",\"location\":\"4\",\"name\":\"公告一\",\"url\":\"http://x/n1\"},"
            + "{\"type\":\"app_banner\",\"location\":\"4\",\"name\":\"公告二\",\"url\":\"http://x/n2\"}],"
            + "\"collection_period_category\":[{\"id\":\"0\",\"name\":\"原创\"},{\"id\":\"1\",\"name\":\"衍生\"}],"
            + "\"collection_period\":["
            + "{\"id\":\"p1\",\"category\":\"0\",\"name\":\"星河\",\"price\":\"9.90\",\"startStatus\":\"1\",\"totalQuantity\":100,\"totalQuantityUnit\":\"份\",\"tagList\":[\"新品\"],\"author\":\"阿蓝\",\"fileType\":\"0\"},"
            + "{\"id\":\"p2\",\"category\":\"0\",\"name\":\"月影\",\"price\":\"19.90\",\"startStatus\":\"2\",\"totalQuantity\":50,\"totalQuantityUnit\":\"份\",\"author\":\"阿蓝\",\"fileType\":\"1\"},"
            + "{\"id\":\"p3\",\"category\":\"1\",\"name\":\"衍生品\",\"price\":\"5\",\"startStatus\":\"1\",\"totalQuantity\":10,\"totalQuantityUnit\":\"份\",\"fileType\":\"0\"}]}";

    @Test
    public void homeTabShowsTheFeedAndRoutesTaps() throws Exception {
        startServer(SEED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView banner = main.findViewById(R.id.rvBanner);
        RecyclerView notice = main.findViewById(R.id.rvNotice);
        RecyclerView list = main.findViewById(R.id.rv);
        TabLayout tabs = main.findViewById(R.id.tl);
        // The first category is loaded by default, giving its two cards.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // two banners plus the blank tail item, two notices, two categories with the first selected
        assertEquals(3, banner.getAdapter().getItemCount());
        // the notice strip loops over its two notices
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) notice.getAdapter()).getData().size());
        // The notice strip is shown when there are notices.
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(2, tabs.getTabCount());
        // Each tab's custom view is a TextView holding the category name.
        assertEquals("原创", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("星河", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // startStatus 1 reads 抢购中, and p2's startStatus 2 reads 已售罄.
        assertEquals("抢购中", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("已售罄", ((TextView) list.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());

        // Selecting the second tab reloads the list filtered by category 1, leaving p3 alone.
        tabs.getTabAt(1).select();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.requests().stream().anyMatch(r -> r[0].endsWith("collection_period/public/page_front")
                && r[1].contains("\"category\":\"1\"")));

        waitUntil(() -> banner.getChildCount() > 0);
        // The first banner has action 1 and route key plan_calender, which opens the release
        // calendar.
        banner.getChildAt(0).performClick();
        Intent calendar = waitForStartedActivity();
        assertEquals(HomeCalendarActivity.class.getName(), calendar.getComponent().getClassName());

        tabs.getTabAt(0).select();
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        Intent detail = waitForStartedActivity();
        assertEquals(HomeObjectCrAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1", detail.getStringExtra("dataSign"));
    }

    @Test
    public void upcomingCardCountsDownToItsSaleAcrossRebinds() throws Exception {
        // startStatus 0 marks an upcoming sale; startTime 3723000 ms is 1 h 2 min 3 s, hence
        // minute "02".
        startServer("{\"collection_period_category\":[{\"id\":\"0\",\"name\":\"原创\"}],\"collection_period\":["
                + "{\"id\":\"p1\",\"category\":\"0\",\"name\":\"星河\",\"price\":\"9.90\",\"startStatus\":\"0\",\"startTime\":3723000,"
                + "\"startSellDate\":\"1700000000000\",\"totalQuantity\":100,\"totalQuantityUnit\":\"份\",\"fileType\":\"0\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv);
        waitUntil(() -> list.getChildCount() == 1);
        waitForAnswers();   // the list is asked for more than once at the start
        // The countdown block is shown only for upcoming cards.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_time).getVisibility());
        assertEquals("02", text(list.getChildAt(0), R.id.tv_minute));   // 1:02:03 to go
        // Ten minutes on, a rebind keeps counting to the same start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // The rebind must count from the same start, not restart from startTime.
        list.getAdapter().notifyItemChanged(0);
        // A short idle lets the rebind and its next tick run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 1:02:03 − 10 min = 0:52:03, so the minute reads "52"; row re-fetches the child because
        // the rebind may have changed it.
        assertEquals("52", text(row(list, 0), R.id.tv_minute));
    }
}
