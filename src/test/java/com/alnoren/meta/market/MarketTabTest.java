/*
 * Drives the market screens under Robolectric against a seeded fake server. Each test seeds JSON
 * records through startSignedIn and opens a screen, then waits for its lists to fill before
 * tapping rows or controls. It then checks either the activity that was started or the body last
 * sent to a request path. HOT feeds the market tab, and SECONDARY feeds the secondary market, a
 * single collection's market and search. Appending a config record to SECONDARY switches a
 * collection's auction page on or off. Every tap follows a waitUntil for the state it needs,
 * because the screens fill from network answers after setup.
 */
package com.alnoren.meta.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market.AMainMarketFragment;
import com.alnoren.meta.module.market.MarketMomentActivity;
import com.alnoren.meta.module.market.MarketMomentFragment;
import com.alnoren.meta.module.market.MarketPackageFragment;
import com.alnoren.meta.module.market.MarketPackageDetailActivity;

import android.app.Dialog;
import android.widget.EditText;

import com.alnoren.meta.module.market.MarketMomentAuctionActivity;
import com.alnoren.meta.module.market.MarketMomentAuctionFragment;
import com.alnoren.meta.module.market.MarketMomentPageFragment;
import com.alnoren.meta.module.market.MarketSearchActivity;
import com.alnoren.meta.module.market_n.MarketActivity;
import com.alnoren.meta.module.market_n.MarketDetailAuctionActivity;
import com.alnoren.meta.module.market_n.MarketDetailOnceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The market tab and the lists reached from it (hot collections and packs, the secondary
 * market, one collection's market, keyword search).
 */
public class MarketTabTest extends MarketTestBase {

    /**
     * Two fixed-price sales by seller u2 (moments of level 1 and 0, priced 10.00 and 20.00), two
     * packs of status 2, and two sms records.
     */
    static final String HOT = "\"buyout_products\":["
            + "{\"id\":\"b1\",\"collectionId\":\"c1\",\"price\":\"10.00\",\"userId\":\"u2\",\"collectionDetailRes\":" + moment("星空", "1") + "},"
            + "{\"id\":\"b2\",\"collectionId\":\"c2\",\"price\":\"20.00\",\"userId\":\"u2\",\"collectionDetailRes\":" + moment("海浪", "0") + "}],"
            + "\"collection_pack\":[{\"id\":\"p1\",\"name\":\"春季包\",\"price\":\"30\",\"imageUrl\":\"p1.png\",\"collectionNumber\":\"2\",\"status\":\"2\"},"
            + "{\"id\":\"p2\",\"name\":\"夏季包\",\"price\":\"40\",\"imageUrl\":\"p2.png\",\"collectionNumber\":\"3\",\"status\":\"2\"}],"
            + "\"sms\":[{\"content\":\"张三 购买了 星空\"},{\"content\":\"李四 购买了 海浪\"}]";

    @Test
    public void marketTabShowsHotCollectionsAndPacks() throws Exception {
        startSignedIn(HOT);
        // The bottom bar must show all six tabs before index 1, the market tab, can be tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView bar = main.findViewById(R.id.rv_tab);
        waitUntil(() -> bar.getChildCount() == 6);
        bar.getChildAt(1).performClick();
        // The market fragment is attached after the tap, so the wait needs both the fragment and
        // its view; the lookup below would throw otherwise.
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AMainMarketFragment && f.getView() != null));
        androidx.fragment.app.Fragment market = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AMainMarketFragment).findFirst().get();
        View tab = market.getView();
        ViewPager vp = tab.findViewById(R.id.vp);
        waitUntil(() -> vp.getAdapter() != null);
        View notice = tab.findViewById(R.id.tv_notice);
        waitUntil(() -> notice.getVisibility() == View.VISIBLE);
        RecyclerView hot = market.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MarketMomentFragment).findFirst().get().getView().findViewById(R.id.rv);
        // Waiting on both the item count and the laid-out children means getChildAt returns a
        // bound row; the list holds both seeded sales.
        waitUntil(() -> count(hot) == 2 && hot.getChildCount() == 2);
        assertNotNull(find(hot, "星空"));
        hot.getChildAt(0).performClick();
        Intent moment = waitForStartedActivity();
        assertEquals(MarketMomentActivity.class.getName(), moment.getComponent().getClassName());

        // This rv is the market fragment's own tab strip, not a page's list; its second entry
        // moves the pager to page 1, the packs page.
        RecyclerView tabs = tab.findViewById(R.id.rv);
        tabs.getChildAt(1).performClick();
        waitUntil(() -> vp.getCurrentItem() == 1);
        RecyclerView packs = market.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MarketPackageFragment).findFirst().get().getView().findViewById(R.id.rv);
        waitUntil(() -> count(packs) == 2 && packs.getChildCount() == 2);
        assertNotNull(find(packs, "夏季包"));
        // Tapping the second pack (p2) opens the pack detail; the packs page must have asked
        // page_hot_front with a pageNum field.
        packs.getChildAt(1).performClick();
        Intent pack = waitForStartedActivity();
        assertEquals(MarketPackageDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertTrue(lastBody("collection_pack/public/page_hot_front").contains("pageNum"));
    }

    /**
     * Two fixed-price sales (sellType 0) with authors and levels, and two auctions on collection
     * c1: a1 running (status 0, price 50) and a2 not yet started (status -1, price 60). It also
     * holds one banner record whose url leads back to the market, and two companies.
     */
    static final String SECONDARY = "\"buyout_products\":["
            + "{\"id\":\"b1\",\"collectionId\":\"c1\",\"sellType\":\"0\",\"price\":\"10.00\",\"author\":\"甲公司\",\"levelType\":\"1\",\"collectionDetailRes\":" + moment("星空", "1") + "},"
            + "{\"id\":\"b2\",\"collectionId\":\"c2\",\"sellType\":\"0\",\"price\":\"20.00\",\"author\":\"乙公司\",\"levelType\":\"0\",\"collectionDetailRes\":" + moment("海浪", "0") + "}],"
            + "\"auction_products\":["
            + "{\"id\":\"a1\",\"collectionId\":\"c1\",\"sellType\":\"1\",\"status\":\"0\",\"remainCountdown\":\"3600\",\"currentPrice\":\"50\",\"auctionTimes\":\"2\",\"collectionDetailRes\":" + moment("星空", "1") + "},"
            + "{\"id\":\"a2\",\"collectionId\":\"c1\",\"sellType\":\"1\",\"status\":\"-1\",\"startCountdown\":\"7200\",\"currentPrice\":\"60\",\"auctionTimes\":\"0\",\"collectionDetailRes\":" + moment("星空", "1") + "}],"
            + "\"cnavigate\":[{\"type\":\"app_banner\",\"location\":\"3\",\"name\":\"活动\",\"pic\":\"b.png\",\"action\":\"1\",\"url\":\"two_market\"}],"
            + "\"company\":[{\"name\":\"甲公司\"},{\"name\":\"乙公司\"}]";

    @Test
    public void secondaryMarketSortsAndFiltersByCompany() throws Exception {
        startSignedIn(SECONDARY);
        loadDictionary();
        ActivityController<MarketActivity> opened = Robolectric.buildActivity(MarketActivity.class).setup();
        MarketActivity market = opened.get();
        RecyclerView rv = market.findViewById(R.id.rv);
        // Both seeded sales must be laid out before the banner and sort checks read rows.
        waitUntil(() -> count(rv) == 2 && rv.getChildCount() == 2);
        waitUntil(() -> market.findViewById(R.id.cv_banner).getVisibility() == View.VISIBLE);
        // The market's own banner opens the market (one per task) under the banner's name.
        assertEquals("二级交易市场", text(market, R.id.tv_top_title_abs));
        // The banner's first child holds its pages; the seed has one banner record, so one page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) market.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> pages.getChildCount() == 1);
        pages.getChildAt(0).performClick();
        Intent named = waitForStartedActivity();
        assertEquals(MarketActivity.class.getName(), named.getComponent().getClassName());
        // Delivering the banner's intent to the same controller reuses the running activity, so
        // the title must switch to the banner's name while the two tabs stay.
        opened.newIntent(named);
        waitForAnswers(); // the refetch on resuming lands before the sort's
        assertEquals("活动", text(market, R.id.tv_top_title_abs));
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) market.findViewById(R.id.tl)).getTabCount());

        // The price sort: dearest first, then cheapest first, as the list shows them.
        assertNotNull(find(rv.getChildAt(0), "星空"));
        market.findViewById(R.id.ll_price).performClick();
        waitUntil(() -> rv.getChildCount() == 2 && find(rv.getChildAt(0), "海浪") != null);
        market.findViewById(R.id.ll_price).performClick();
        waitUntil(() -> rv.getChildCount() == 2 && find(rv.getChildAt(0), "星空") != null && find(rv.getChildAt(1), "海浪") != null);
        // After the second tap the order is 10.00 then 20.00, and the request says so with asc.
        assertTrue(lastBody("buy_out_product").contains("\"orderDirect\":\"asc\""));
        market.findViewById(R.id.ll_filter).performClick();
        Dialog filter = waitForDialogWith(R.id.edt_author);
        ((EditText) filter.findViewById(R.id.edt_author)).setText("甲公司");
        RecyclerView levels = filter.findViewById(R.id.rv_level_type);
        // The level rows match the two collection.leveltype entries seeded in ME, so index 1 is
        // level 1.
        waitUntil(() -> levels.getChildCount() == 2);
        levels.getChildAt(1).performClick();
        filter.findViewById(R.id.tv_confirm).performClick();
        // Only b1 passes both the author and the level 1 filter, so one row remains.
        waitUntil(() -> lastBody("buy_out_product").contains("\"author\":\"甲公司\"") && count(rv) == 1);
        assertTrue(lastBody("buy_out_product").contains("\"levelType\":\"1\""));
        // A pick dropped by tapping outside the dialog is not applied by a later confirm.
        market.findViewById(R.id.ll_filter).performClick();
        Dialog dropped = waitForDialogWith(R.id.edt_author);
        RecyclerView picks = dropped.findViewById(R.id.rv_level_type);
        waitUntil(() -> picks.getChildCount() == 2);
        picks.getChildAt(0).performClick();
        dropped.findViewById(R.id.fl_root).performClick();
        market.findViewById(R.id.ll_filter).performClick();
        // The count is taken before confirming so the wait below sees this confirm's own request,
        // whose body must still carry level 1 from the earlier confirm and not the dropped level
        // 0.
        int sent = requestsTo("buy_out_product");
        waitForDialogWith(R.id.edt_author).findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> requestsTo("buy_out_product") > sent);
        assertTrue(lastBody("buy_out_product").contains("\"levelType\":\"1\""));

        ((com.google.android.material.tabs.TabLayout) market.findViewById(R.id.tl)).getTabAt(1).select();
        // Selecting the second tab loads the auctions; a1 at 50 must be on top before sorting.
        waitUntil(() -> requestsTo("auction_products/public/auction_product") > 0 && count(rv) == 2);
        waitUntil(() -> rv.getChildCount() == 2 && "50".equals(text(rv.getChildAt(0), R.id.tv_price)));
        // Auctions sort on the current price they show: two taps (unsorted, then dearest first).
        market.findViewById(R.id.ll_price).performClick();
        // Letting the first tap's refetch land keeps its answer from overwriting the second tap's
        // result.
        waitForAnswers();
        market.findViewById(R.id.ll_price).performClick();
        waitUntil(() -> lastBody("auction_product").contains("\"orderDirect\":\"desc\"") && rv.getChildCount() == 2
                && "60".equals(text(rv.getChildAt(0), R.id.tv_price)) && "50".equals(text(rv.getChildAt(1), R.id.tv_price)));
        // The top row is now a2 at 60, and tapping it opens the auction detail.
        rv.getChildAt(0).performClick();
        assertEquals(MarketDetailAuctionActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneCollectionsMarketListsItsSalesAndAuctions() throws Exception {
        // put_on_show_flag 1 turns the auction page on; the extras carry collection c1, its name
        // and 1, the page to open on.
        startSignedIn(SECONDARY + ",\"config\":[{\"type\":\"put_on\",\"key\":\"put_on_show_flag\",\"value\":\"1\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketMomentActivity.class)
                .putExtra("dataSign", "c1").putExtra("dataSign2", "星空").putExtra("dataSign3", 1);
        MarketMomentActivity moment = launch(MarketMomentActivity.class, intent);
        ViewPager vp = moment.findViewById(R.id.vp);
        waitUntil(() -> vp.getAdapter() != null && vp.getChildCount() == 2);
        // Page 1 is the auction page, opened as the dataSign3 extra asked.
        assertEquals(1, vp.getCurrentItem());
        RecyclerView once = page(moment, MarketMomentPageFragment.class);
        RecyclerView auctions = page(moment, MarketMomentAuctionFragment.class);
        // Only b1 is a sale of c1, while both a1 and a2 are auctions of c1.
        waitUntil(() -> count(once) == 1 && count(auctions) == 2);
        waitUntil(() -> auctions.getChildCount() == 2);
        // One status label for each seeded auction status, 0 and -1.
        assertNotNull(find(auctions, "竞价中"));
        assertNotNull(find(auctions, "待开始"));
        // The second row (a2) opens the auction screen for that collection.
        auctions.getChildAt(1).performClick();
        Intent next = waitForStartedActivity();
        assertEquals(MarketMomentAuctionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void oneCollectionsMarketAskedForAuctionsThatAreOffShowsItsSales() throws Exception {
        // put_on_show_flag 0 turns the auction page off, though the extras still ask for page 1.
        startSignedIn(SECONDARY + ",\"config\":[{\"type\":\"put_on\",\"key\":\"put_on_show_flag\",\"value\":\"0\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketMomentActivity.class)
                .putExtra("dataSign", "c1").putExtra("dataSign2", "星空").putExtra("dataSign3", 1);
        MarketMomentActivity moment = launch(MarketMomentActivity.class, intent);
        ViewPager vp = moment.findViewById(R.id.vp);
        waitUntil(() -> vp.getAdapter() != null);
        // With auctions off the pager has only the sales page, so the requested page 1 falls back
        // to 0.
        assertEquals(1, vp.getAdapter().getCount());
        assertEquals(0, vp.getCurrentItem());
    }

    @Test
    public void keywordSearchListsMatchingItems() throws Exception {
        startSignedIn(SECONDARY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketSearchActivity.class).putExtra("dataSign", "星空");
        MarketSearchActivity search = launch(MarketSearchActivity.class, intent);
        RecyclerView rv = search.findViewById(R.id.rv);
        // Of the two seeded sales only b1 carries this name, so one row is expected.
        waitUntil(() -> count(rv) == 1 && rv.getChildCount() == 1);
        assertTrue(lastBody("buyout_products/public/all_product").contains("\"keywords\":\"星空\""));
        rv.getChildAt(0).performClick();
        Intent next = waitForStartedActivity();
        assertEquals(MarketDetailOnceActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Returns the list of the first attached fragment of the given type; it throws if none is
     * attached or its view is not created yet, so callers wait for the pager first.
     */
    private static RecyclerView page(MarketMomentActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .findFirst().get().getView().findViewById(R.id.rv);
    }
}
