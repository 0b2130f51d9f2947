/*
 * Checks u1's favourites screen, with one list for items and one for packs behind a tab strip.
 * Only u1's favourite toggles decide the rows. The test taps an item and a pack and asserts which
 * market page each opens, then checks that the pack page shows the pack as followed.
 */
package com.alnoren.meta.user.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.market.MarketMomentActivity;
import com.alnoren.meta.module.market.MarketPackageDetailActivity;
import com.alnoren.meta.module.user.MyCollectionAct;

import org.junit.Test;

/**
 * Favourites, items and packs (the user's favourite toggles), each opening its market page, which shows it
 * followed (started as the older Mine page starts it).
 */
public class MyCollectionTest extends MineTestBase {

    @Test
    public void favouriteItemsAndPacksOpenTheirPages() throws Exception {
        // c1, c2, p1 and p2 are favourited by u1; c3 is favourited only by u2 and p3 by nobody, so
        // each list should hold two rows.
        startServer("{\"user\":[" + USER + "],"
                + "\"collection\":[{\"id\":\"c1\",\"name\":\"龙\",\"levelType\":\"1\",\"amount\":\"9.9\"},"
                + "{\"id\":\"c2\",\"name\":\"虎\",\"levelType\":\"0\",\"amount\":\"5\"},{\"id\":\"c3\",\"name\":\"他人\",\"levelType\":\"0\"}],"
                + "\"collection/buyout_action\":[{\"userId\":\"u1\",\"targetId\":\"c1\"},{\"userId\":\"u1\",\"targetId\":\"c2\"},"
                + "{\"userId\":\"u2\",\"targetId\":\"c3\"}],"
                + "\"collection_pack\":[{\"id\":\"p1\",\"name\":\"包一\",\"price\":\"30\",\"userId\":\"u2\",\"user\":{\"nickname\":\"卖家\"},\"collectionList\":[]},"
                + "{\"id\":\"p2\",\"name\":\"包二\",\"price\":\"40\"},{\"id\":\"p3\",\"name\":\"包三\"}],"
                + "\"collection_pack/collection_action\":[{\"userId\":\"u1\",\"targetId\":\"p1\"},{\"userId\":\"u1\",\"targetId\":\"p2\"}]}");
        signIn("u1", "t1");
        MyCollectionAct act = launch(MyCollectionAct.class, null);
        android.view.View root = act.getWindow().getDecorView();
        // The tab strip also has id rv and two rows, so lists() counts it alongside the content
        // lists.
        RecyclerView tabs = act.findViewById(R.id.rv);
        waitUntil(() -> lists(root, 2, new java.util.ArrayList<>()).size() == 2);
        // Once two two-row lists exist, the one that is not the tab strip is the items list.
        RecyclerView items = lists(root, 2, new java.util.ArrayList<>()).stream().filter(r -> r != tabs).findFirst().get();
        tabs.getChildAt(1).performClick();
        // The packs list is laid out only after its tab is tapped, which makes the count 3.
        waitUntil(() -> lists(root, 2, new java.util.ArrayList<>()).size() == 3);
        RecyclerView packs = lists(root, 2, new java.util.ArrayList<>()).stream().filter(r -> r != tabs && r != items).findFirst().get();
        assertEquals("龙", ((TextView) items.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("包二", ((TextView) packs.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        items.getChildAt(1).performClick();
        assertEquals(MarketMomentActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        packs.getChildAt(0).performClick();
        android.content.Intent intent = waitForStartedActivity();
        // The pack's id travels as the dataSign extra.
        assertEquals("p1", intent.getStringExtra("dataSign"));
        MarketPackageDetailActivity pack = launch(MarketPackageDetailActivity.class, intent);
        // The pack page must show the followed state because u1 favourited p1.
        waitUntil(() -> "已关注".contentEquals(((TextView) pack.findViewById(R.id.tv_follow)).getText()));
    }
}
