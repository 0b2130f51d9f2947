/*
 * Seeds the server with the signed-in user and two collection records, opens the Mine tab, clicks
 * the first grid item and checks that the detail screen shows that record's name, tag count,
 * premium and buy prices, lock row, remaining days and challenge count.
 */
package com.alnoren.meta.user.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.user_n.UserObjectActivity;

import org.junit.Test;

/** An item of the Mine grid opens its detail: name, tags, premium, buy price, lock time. */
public class UserObjectTest extends MineTestBase {

    @Test
    public void gridItemOpensItsDetail() throws Exception {
        // Only the first record, 龙, carries detail fields; the second, 虎, is there so that the
        // grid has two items.
        startServer("{\"user\":[" + USER + "],\"collection_detail\":["
                + "{\"userId\":\"u1\",\"name\":\"龙\",\"status\":\"5\",\"levelType\":\"1\",\"tokenId\":\"7\","
                + "\"totalQuantity\":\"100\",\"totalQuantityUnit\":\"份\",\"tagList\":[\"限定\",\"首发\"],\"challengeNumber\":3,"
                + "\"premiumPrice\":\"5.00\",\"buyPrice\":\"20.00\",\"buyDatetime\":\"1700000000000\",\"lockTime\":\"2\","
                + "\"lockRemainDay\":\"3\",\"lockRemainHour\":\"4\",\"content\":\"故事\",\"contentType\":\"0\","
                + "\"fileList\":[{\"type\":\"0\",\"address\":\"a.png\"}],\"contractToken\":{\"contractAddress\":\"0xabc\",\"tokenId\":\"7\"}},"
                + "{\"userId\":\"u1\",\"name\":\"虎\",\"status\":\"0\",\"levelType\":\"0\"}]}");
        View tab = mine();
        RecyclerView rv = tab.findViewById(R.id.rv);
        last = main;
        // Both seeded records belong to u1, so the grid is complete once it has two children.
        // Child 0 is 龙, as the name check below confirms.
        waitUntil(() -> rv.getChildCount() == 2);
        rv.getChildAt(0).performClick();
        // The click is expected to start an activity, and launch runs the detail screen with the
        // intent it started with.
        UserObjectActivity act = launch(UserObjectActivity.class, waitForStartedActivity());

        TextView name = act.findViewById(R.id.tv_collectionName);
        // The detail fills in after it opens, so the name is awaited before any other view is
        // read.
        waitUntil(() -> "龙".contentEquals(name.getText()));
        // tagList has two entries (限定, 首发), yet three items are expected, so the tag list shows
        // one entry more than tagList.
        assertEquals(3, ((RecyclerView) act.findViewById(R.id.rvTag)).getAdapter().getItemCount());
        // premiumPrice 5.00 is shown with a leading plus sign, while buyPrice 20.00 is shown as
        // stored.
        assertEquals("+5.00", ((TextView) act.findViewById(R.id.tv_premiumPrice)).getText().toString());
        assertEquals("20.00", ((TextView) act.findViewById(R.id.tv_buyPrice)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_lock).getVisibility());
        // lockRemainDay 3 is shown with the 天 suffix.
        assertEquals("3天", ((TextView) act.findViewById(R.id.tv_lockRemainDay)).getText().toString());
        // challengeNumber 3 is written into the 赋能次数 line.
        assertEquals("赋能次数:3次", ((TextView) act.findViewById(R.id.tv_tip)).getText().toString());
    }
}
