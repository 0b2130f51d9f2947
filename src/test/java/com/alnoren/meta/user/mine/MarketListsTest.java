/*
 * Opens two lists from the market screen's buttons and checks their rows and taps. The
 * followed-items screen splits follows by kind. Buyout products are matched to the user's follows
 * by collectionId, and auction products by their own id. The bids screen shows each of u1's
 * auction records as leading or outbid, depending on whether u1 is the last bidder.
 */
package com.alnoren.meta.user.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.market_n.MarketActivity;
import com.alnoren.meta.module.market_n.MarketDetailAuctionActivity;
import com.alnoren.meta.module.market_n.MarketDetailOnceActivity;
import com.alnoren.meta.module.user.UserAuctionActivity;
import com.alnoren.meta.module.user_n.UserFollowAct;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Followed market items (the user's follow toggles) and my bids, both opened from the market screen's buttons. */
public class MarketListsTest extends MineTestBase {

    /**
     * Nested detail for a market row; %s becomes the item name shown in the row.
     */
    static final String ITEM = "\"collectionDetailRes\":{\"name\":\"%s\",\"levelType\":\"0\",\"contractToken\":{\"contractAddress\":\"0x1\"}}";

    <T extends Activity> T fromMarket(int button, Class<T> type) {
        signIn("u1", "t1");
        MarketActivity market = launch(MarketActivity.class, null);
        market.findViewById(button).performClick();
        return launch(type, waitForStartedActivity());
    }

    @Test
    public void followedItemsByTypeOpenOnceOrAuctionDetail() throws Exception {
        // b1 and b2 are followed through c1 and c2, and b3 is not; a1 is followed by its own id,
        // and a2 is not.
        startServer("{\"user\":[" + USER + "],\"buyout_products\":["
                + "{\"id\":\"b1\",\"collectionId\":\"c1\",\"price\":\"10\",\"maxPrice\":\"10\",\"userId\":\"u2\"," + String.format(ITEM, "龙") + "},"
                + "{\"id\":\"b2\",\"collectionId\":\"c2\",\"price\":\"12\"," + String.format(ITEM, "虎") + "},"
                + "{\"id\":\"b3\",\"collectionId\":\"c3\",\"price\":\"13\"," + String.format(ITEM, "未关注") + "}],"
                + "\"auction_products\":[{\"id\":\"a1\",\"collectionId\":\"c8\",\"status\":\"0\",\"currentPrice\":\"50\",\"remainCountdown\":\"60000\","
                + "\"auctionTimes\":\"2\"," + String.format(ITEM, "拍品") + "},{\"id\":\"a2\",\"collectionId\":\"c9\"," + String.format(ITEM, "未关注") + "}],"
                + "\"collection/buyout_action\":[{\"userId\":\"u1\",\"targetId\":\"c1\"},{\"userId\":\"u1\",\"targetId\":\"c2\"}],"
                + "\"auction_products/auction_action\":[{\"userId\":\"u1\",\"targetId\":\"a1\"}]}");
        UserFollowAct act = fromMarket(R.id.ll_attention, UserFollowAct.class);
        View root = act.getWindow().getDecorView();
        // Waits for exactly one two-row list (the buyout follows) and one one-row list (the
        // auction follow); the unfollowed b3 and a2 would break either count.
        waitUntil(() -> lists(root, 2, new ArrayList<>()).size() == 1 && lists(root, 1, new ArrayList<>()).size() == 1);
        RecyclerView once = lists(root, 2, new ArrayList<>()).get(0);
        // Rows keep the server's order, so row 1 is b2.
        assertEquals("虎", ((TextView) once.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        once.getChildAt(0).performClick();
        MarketDetailOnceActivity detail = launch(MarketDetailOnceActivity.class, waitForStartedActivity());
        // The detail screen must show the followed state for b1, which u1 follows through c1.
        waitUntil(() -> "已关注".contentEquals(((TextView) detail.findViewById(R.id.tv_follow)).getText()));
        lists(root, 1, new ArrayList<>()).get(0).getChildAt(0).performClick();
        assertEquals(MarketDetailAuctionActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myBidsShowLeadingAndOutbidRows() throws Exception {
        // The first record has lastUserId u1 and status 0, so it counts as leading; the second has
        // status 1 with u2 as the last bidder, so u1 is outbid there.
        startServer("{\"user\":[" + USER + "],\"auction_record\":["
                + "{\"userId\":\"u1\",\"status\":\"0\",\"lastUserId\":\"u1\",\"remainCountdown\":\"60000\",\"currentPrice\":\"100\","
                + "\"bond\":\"10\",\"priceAuction\":\"5\",\"nickname\":\"卖家\"," + String.format(ITEM, "龙") + "},"
                + "{\"userId\":\"u1\",\"status\":\"1\",\"lastUserId\":\"u2\",\"currentPrice\":\"120\",\"auctionPrice\":\"80\","
                + "\"bond\":\"10\",\"priceAuction\":\"5\",\"nickname\":\"卖家\"," + String.format(ITEM, "虎") + "}]}");
        UserAuctionActivity act = fromMarket(R.id.ll_auction, UserAuctionActivity.class);
        View root = act.getWindow().getDecorView();
        // Each tab's list, laid out with one or two rows.
        java.util.function.Predicate<RecyclerView> lostRow = r -> {
            TextView status = r.getChildCount() == 0 ? null : r.getChildAt(0).findViewById(R.id.tv_status);
            return status != null && "未中拍(出局)".contentEquals(status.getText());
        };
        // Collects the one-row lists first and then the two-row lists into the same list, so every
        // tab's list is found however many rows it holds.
        java.util.function.Supplier<List<RecyclerView>> shownLists = () -> lists(root, 2, lists(root, 1, new ArrayList<>()));
        // Both must hold at once: an outbid tab has laid out its row, and the all-bids tab has
        // both records in its adapter.
        waitUntil(() -> shownLists.get().stream().anyMatch(lostRow)
                && shownLists.get().stream().anyMatch(r -> r.getAdapter().getItemCount() == 2));
        List<RecyclerView> shown = shownLists.get();
        RecyclerView all = shown.stream().filter(r -> r.getAdapter().getItemCount() == 2).findFirst().get();
        assertEquals("竞拍中", ((TextView) all.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("领先", ((TextView) all.getChildAt(0).findViewById(R.id.tv_btn)).getText().toString());
        RecyclerView lost = shown.stream().filter(lostRow).findFirst().get();
        // The outbid row shows u1's own auctionPrice (80), not the currentPrice of 120.
        assertEquals("您的出价:¥80", ((TextView) lost.getChildAt(0).findViewById(R.id.tv_info)).getText().toString());
        lost.getChildAt(0).performClick();
        assertEquals(MarketDetailAuctionActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }
}
