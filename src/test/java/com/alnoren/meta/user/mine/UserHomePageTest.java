/*
 * Opens another user's home page (u2) as u1 and checks the profile, fan count and tab titles. It
 * waits for the moments, packs and posts lists, each with u2's two entries, to be laid out. It
 * then switches to the posts tab and likes the first post. The test asserts that the like request
 * and the moments request both reach the server with the right ids.
 */
package com.alnoren.meta.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoren.meta.R;
import com.alnoren.meta.module.social.SocialKolActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Another user's home page with its moments, packs and posts tabs; a like reaches the server. */
public class UserHomePageTest extends MineTestBase {

    @Test
    public void homePageShowsMomentsPacksAndPostsAndLikes() throws Exception {
        // The single follow relation u1→u2 is what makes the fan count 1; the collection owned by
        // u1 must not appear among u2's moments.
        startServer("{\"user\":[" + USER + ",{\"id\":\"u2\",\"nickname\":\"小红\",\"memberName\":\"白银会员\",\"introduce\":\"你好\","
                + "\"createCollectionCount\":\"2\",\"isExistKolChallenge\":\"0\",\"isExistOfficialChallenge\":\"0\"}],"
                + "\"user_relation/followForumUser\":[{\"userId\":\"u1\",\"targetId\":\"u2\"}],"
                + "\"config\":[{\"type\":\"put_on\",\"key\":\"put_on_show_flag\",\"value\":\"1\"}],"
                + "\"collection\":[{\"ownerId\":\"u2\",\"name\":\"龙\",\"levelType\":\"0\"},{\"ownerId\":\"u2\",\"name\":\"虎\",\"levelType\":\"0\"},"
                + "{\"ownerId\":\"u1\",\"name\":\"我的\",\"levelType\":\"0\"}],"
                + "\"collection_pack\":[{\"userId\":\"u2\",\"name\":\"包一\",\"price\":\"1\"},{\"userId\":\"u2\",\"name\":\"包二\",\"price\":\"2\"}],"
                + "\"post\":[{\"id\":\"p1\",\"userId\":\"u2\",\"type\":\"0\",\"content\":\"帖一\",\"createDatetime\":1700000000000,"
                + "\"user\":{\"nickname\":\"小红\"}},"
                + "{\"id\":\"p2\",\"userId\":\"u2\",\"type\":\"0\",\"content\":\"帖二\",\"createDatetime\":1700000000000,"
                + "\"user\":{\"nickname\":\"小红\"}}]}");
        signIn("u1", "t1");
        // The viewed user's id is passed as the dataSign extra.
        SocialKolActivity act = launch(SocialKolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SocialKolActivity.class).putExtra("dataSign", "u2"));
        TextView name = act.findViewById(R.id.tv_nickname);
        waitUntil(() -> "小红".contentEquals(name.getText()));
        assertEquals("1", ((TextView) act.findViewById(R.id.tv_fansCount)).getText().toString());
        View root = act.getWindow().getDecorView();
        // Waits for three two-row lists: moments, packs and posts, all laid out at once inside the
        // pager.
        waitUntil(() -> lists(root, 2, new ArrayList<>()).size() == 3);
        List<RecyclerView> all = lists(root, 2, new ArrayList<>());
        TabLayout tabs = act.findViewById(R.id.tl);
        assertEquals("藏品包", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(2).view.performClick();
        assertEquals(2, ((ViewPager) act.findViewById(R.id.vp)).getCurrentItem());
        // Takes the third list found, relying on the depth-first view order to match the tab
        // order.
        RecyclerView posts = all.get(2);
        posts.getChildAt(0).findViewById(R.id.ll_like).performClick();
        // The like must send a point request that names post p1.
        waitUntil(() -> server.requests().stream().anyMatch(r -> r[0].endsWith("forum_action/point") && r[1].contains("p1")));
        // The moments list must have been requested for u2, not for the signed-in user.
        assertTrue(server.requests().stream().anyMatch(r -> r[0].endsWith("collection/public/page_user_front") && r[1].contains("u2")));
    }
}
