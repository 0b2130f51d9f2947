/*
 * Covers fixed-price sales backed by SALES, which holds two offers of collection c1 from different
 * sellers: b1 at 10.00 and b2 at 15.00. The older detail screen is keyed by a sale id; it follows
 * the sale and hands the pay screen a "moment" order. The newer screen is keyed by the collection
 * id; it shows the price range, lists the offers and passes the chosen one to payment. The last
 * two tests check that a sale id with no record, and an offer list emptied by a refresh, start no
 * further screen.
 */
package com.alnoren.meta.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.market.MarketMomentDetailActivity;
import com.alnoren.meta.module.market.MarketPayActivity;
import com.alnoren.meta.module.market_n.MarketDetailOnceActivity;
import com.alnoren.meta.module.market_n.MarketDetailOnceBidAct;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * One-price items: the older detail screen and the newer detail with the sellers' offers.
 */
public class MarketOnePriceTest extends MarketTestBase {

    /**
     * b2's challengeNumber of 2 is what the offer list shows as 已赋能次数：2, and the older detail
     * shows b1's price of 10.00.
     */
    static final String SALES = "\"buyout_products\":["
            + "{\"id\":\"b1\",\"collectionId\":\"c1\",\"collectionDetailId\":\"d1\",\"price\":\"10.00\",\"maxPrice\":\"15.00\",\"userId\":\"u2\",\"isCollection\":\"0\","
            + "\"user\":{\"nickname\":\"卖家\"},\"collectionName\":\"星空\",\"challengeNumber\":0,\"collectionDetailRes\":" + moment("星空", "1") + "},"
            + "{\"id\":\"b2\",\"collectionId\":\"c1\",\"collectionDetailId\":\"d2\",\"price\":\"15.00\",\"maxPrice\":\"15.00\",\"userId\":\"u3\",\"isCollection\":\"0\","
            + "\"user\":{\"nickname\":\"另一卖家\"},\"collectionName\":\"星空\",\"challengeNumber\":2,\"collectionDetailRes\":" + moment("星空", "1") + "}],"
            + "\"member_config\":{\"result\":\"1\"}";

    @Test
    public void olderDetailFollowsAndBuys() throws Exception {
        startSignedIn(SALES);
        MarketMomentDetailActivity detail = launch(MarketMomentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketMomentDetailActivity.class).putExtra("dataSign", "b1"));
        waitUntil(() -> text(detail, "星空") != null && text(detail, "10.00") != null);
        detail.findViewById(R.id.ll_follow).performClick();
        // A follow stores one buyout_action record, and the label switches to 已关注.
        waitUntil(() -> server.records("collection/buyout_action").size() == 1 && text(detail, "已关注") != null);
        detail.findViewById(R.id.tv_buy).performClick();
        Intent pay = waitForStartedActivity();
        assertEquals(MarketPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries the order kind, the amount to charge, and the sale as JSON in
        // dataSign3.
        assertEquals("moment", pay.getStringExtra("dataSign"));
        assertEquals("10.00", pay.getStringExtra("dataSign2"));
        assertTrue(pay.getStringExtra("dataSign3").contains("\"id\":\"b1\""));
    }

    @Test
    public void newerDetailShowsThePriceRangeAndPicksAnOffer() throws Exception {
        startSignedIn(SALES);
        MarketDetailOnceActivity detail = launch(MarketDetailOnceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketDetailOnceActivity.class).putExtra("dataSign", "c1"));
        waitUntil(() -> text(detail, "10.00-15.00") != null);
        detail.findViewById(R.id.ll_buy).performClick();
        Intent bid = waitForStartedActivity();
        assertEquals(MarketDetailOnceBidAct.class.getName(), bid.getComponent().getClassName());

        MarketDetailOnceBidAct offers = launch(MarketDetailOnceBidAct.class, bid);
        RecyclerView rv = offers.findViewById(R.id.rv);
        // Both the adapter count and the attached children are awaited, so getChildAt(1) exists
        // when it is clicked.
        waitUntil(() -> count(rv) == 2 && rv.getChildCount() == 2);
        assertNotNull(find(rv, "已赋能次数：2"));
        // The second row is b2, so the pay intent gets 15.00 and b2's id.
        rv.getChildAt(1).performClick();
        offers.findViewById(R.id.btn_confirm).performClick();
        Intent pay = waitForStartedActivity();
        assertEquals("15.00", pay.getStringExtra("dataSign2"));
        assertTrue(pay.getStringExtra("dataSign3").contains("\"id\":\"b2\""));
    }

    @Test
    public void olderDetailOfASaleNoLongerListedIgnoresTheSellerRow() throws Exception {
        startSignedIn(SALES);
        MarketMomentDetailActivity detail = launch(MarketMomentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketMomentDetailActivity.class).putExtra("dataSign", "b9"));
        // b9 matches no seeded sale; waitForAnswers lets the detail request finish before the
        // click.
        waitForAnswers();
        detail.findViewById(R.id.ll_user).performClick();
        // With no sale loaded, the seller row starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anOfferGoneOnRefreshIsNotSentToPayment() throws Exception {
        startSignedIn(SALES);
        MarketDetailOnceBidAct offers = launch(MarketDetailOnceBidAct.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketDetailOnceBidAct.class).putExtra("dataSign", "c1"));
        RecyclerView rv = offers.findViewById(R.id.rv);
        waitUntil(() -> count(rv) == 2);
        // The records are emptied before the refresh, so the refreshed page comes back with no
        // offers.
        server.records("buyout_products").clear();
        ((SmartRefreshLayout) rv.getParent()).autoRefresh();
        // Two requests are the first load plus the refresh.
        waitUntil(() -> requestsTo("buyout_products/public/page_front/collection") == 2);
        waitForAnswers();
        offers.findViewById(R.id.btn_confirm).performClick();
        // Confirming after the list emptied sends nothing on to payment.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
