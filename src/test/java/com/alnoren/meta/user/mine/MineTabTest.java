/*
 * Opens the Mine tab for u1 and checks the profile name, the level, the item count and the
 * unread-message dot against seeded data. It then taps each item row and the message row,
 * asserting which screen each one starts.
 */
package com.alnoren.meta.user.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.market_n.MarketDetailOnceActivity;
import com.alnoren.meta.module.user.message.MessageAct;
import com.alnoren.meta.module.user_n.UserObjectActivity;

import org.junit.Test;

/** The Mine tab shows the profile, level, unread dot and the items grid, whose taps open by status. */
public class MineTabTest extends MineTestBase {

    @Test
    public void mineTabShowsProfileCountUnreadAndOpensItemsByStatus() throws Exception {
        // Two items belong to u1 and one to u2; one of u1's two messages is unread.
        startServer("{\"user\":[" + USER + "],"
                + "\"collection_detail\":[{\"userId\":\"u1\",\"name\":\"龙\",\"status\":\"0\",\"tokenId\":\"7\",\"levelType\":\"1\"},"
                + "{\"userId\":\"u1\",\"name\":\"虎\",\"status\":\"2\",\"sellId\":\"s9\",\"tokenId\":\"8\",\"levelType\":\"0\"},"
                + "{\"userId\":\"u2\",\"name\":\"他人\",\"status\":\"0\"}],"
                + "\"mySms\":[{\"userId\":\"u1\",\"isRead\":\"0\"},{\"userId\":\"u1\",\"isRead\":\"1\"}]}");
        View main = mine();
        TextView name = main.findViewById(R.id.tv_name);
        TextView count = main.findViewById(R.id.tv_count);
        RecyclerView rv = main.findViewById(R.id.rv);
        // The count reads 2 because u2's item is excluded; the wait also requires both rows to be
        // laid out before they are tapped.
        waitUntil(() -> "小明".contentEquals(name.getText()) && "我的藏品(2)".contentEquals(count.getText())
                && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        assertEquals("黄金会员", ((TextView) main.findViewById(R.id.tv_level)).getText().toString());
        // The dot appears because one message has isRead 0.
        waitUntil(() -> main.findViewById(R.id.iv_message).getVisibility() == View.VISIBLE);

        // Row 1 has status 2 and a sellId, and it opens the market's one-price detail.
        rv.getChildAt(1).performClick();
        assertEquals(MarketDetailOnceActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // Row 0 has status 0, and it opens the item's own page.
        rv.getChildAt(0).performClick();
        assertEquals(UserObjectActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_message).performClick();
        assertEquals(MessageAct.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }
}
