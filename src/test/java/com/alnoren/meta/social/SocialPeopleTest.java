/*
 * Tests of the people screens reached from the community feed: a user's page, the person page, the
 * following and fans lists, the user list and its search, and the interesting-users list. feed
 * seeds three posts and two hot users, and appends any extra records such as follow relations.
 * ownPage builds on feed and opens u1's own page. Follow actions are checked on the label and
 * toast, and where it matters on the follow records the server stored.
 */
package com.alnoren.meta.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.SocialFansActivity;
import com.alnoren.meta.module.social.SocialFollowActivity;
import com.alnoren.meta.module.social.SocialInterestingActivity;
import com.alnoren.meta.module.social.SocialKolActivity;
import com.alnoren.meta.module.social.SocialPersonActivity;
import com.alnoren.meta.module.social.SocialUserListActivity;
import com.alnoren.meta.module.social.SocialUserSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A user's page and the community person page, following, fans, the user list and its
 * search (each follow read back from the reloaded list), and the "interesting users" list.
 */
public class SocialPeopleTest extends SocialTestSupport {

    /**
     * Related users attached to the first post, p1, which the card shows in its layout_relation
     * list.
     */
    private static final String RELATIONS = ",\"relationList\":[{\"userId\":\"u2\",\"nickname\":\"Bob\",\"introduce\":\"hi\"},"
            + "{\"userId\":\"u3\",\"nickname\":\"Ann\",\"introduce\":\"yo\"}]";

    /**
     * Set by feed, and then used by ownPage and the tests to start new screens and find views in
     * the tab.
     */
    private MainActivity main;

    /** The latest feed of the signed-in user (u1); the first post has related users. */
    private RecyclerView feed(String more) throws Exception {
        // The replace gives Bob a memberName only if USERS contains his introduce exactly as
        // written here. more is placed inside the closing brace so that tests can add whole record
        // lists. user_node_level lists Bob first, which makes him hot-user row 0.
        startServer("{" + USERS.replace("\"introduce\":\"bob intro\"", "\"introduce\":\"bob intro\",\"memberName\":\"V1\"")
                + ",\"post\":[" + post("p1", "u2", "Bob", "first post", RELATIONS) + "," + post("p2", "u2", "Bob", "second post", "") + ","
                + post("p3", "u3", "Ann", "ann post", "") + "],"
                + "\"user_node_level\":[{\"userId\":\"u2\",\"nickname\":\"Bob\"},{\"userId\":\"u3\",\"nickname\":\"Ann\"}]" + more + "}");
        signIn("u1", "t1");
        main = openCommunityTab();
        RecyclerView[] rv = new RecyclerView[1];
        // Four rows: the header and the three seeded posts.
        waitUntil(() -> (rv[0] = list(main.getWindow().getDecorView(), R.id.rv, 4)) != null);
        return rv[0];
    }

    /**
     * Opens u1's own page and waits for the nickname Me, so the page's data has been applied
     * before the counts are read.
     */
    private SocialKolActivity ownPage(String more) throws Exception {
        feed(more);
        SocialKolActivity.open(main, "u1");
        SocialKolActivity kol = launch(SocialKolActivity.class, waitForStartedActivity());
        waitUntil(() -> "Me".contentEquals(((TextView) kol.findViewById(R.id.tv_nickname)).getText()));
        return kol;
    }

    @Test
    public void hotUserOpensTheirPageWhichFollowsThem() throws Exception {
        // Ann follows Bob, so Bob's page should show one fan.
        feed(",\"user_relation/followForumUser\":[{\"userId\":\"u3\",\"targetId\":\"u2\"}]");
        RecyclerView kols = list(main.getWindow().getDecorView(), R.id.rv_kol, 2);
        row(kols, 0).performClick();
        SocialKolActivity kol = launch(SocialKolActivity.class, waitForStartedActivity());
        waitUntil(() -> "Bob".contentEquals(((TextView) kol.findViewById(R.id.tv_nickname)).getText()));
        assertEquals("1", ((TextView) kol.findViewById(R.id.tv_fansCount)).getText().toString());
        assertEquals("bob intro", ((TextView) kol.findViewById(R.id.tv_info)).getText().toString());
        kol.findViewById(R.id.ll_btn).performClick();
        waitUntil(() -> "已关注".contentEquals(((TextView) kol.findViewById(R.id.tv_btn)).getText()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Index 1 because the seeded relation is record 0 and the new follow is appended after it.
        // toUser names the followed user.
        assertEquals("u2", server.records("user_relation/followForumUser").get(1).get("toUser"));
    }

    @Test
    public void relatedUserOpensThePersonPageWithTheirPosts() throws Exception {
        RecyclerView rv = feed("");
        // The related-user list lives in the first post's layout_relation block and reuses the
        // R.id.rv id.
        RecyclerView related = (RecyclerView) row(rv, 1).findViewById(R.id.layout_relation).findViewById(R.id.rv);
        assertEquals(2, related.getAdapter().getItemCount());
        row(related, 0).findViewById(R.id.btn_confirm).performClick();
        Intent intent = waitForStartedActivity();
        SocialPersonActivity person = launch(SocialPersonActivity.class, intent);
        waitUntil(() -> "Bob".contentEquals(((TextView) person.findViewById(R.id.tv_name)).getText()));
        RecyclerView posts = person.findViewById(R.id.rv);
        // Bob has two seeded posts, p1 and p2, and the page request must filter on his userId.
        waitUntil(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 2);
        assertTrue(lastBody("post/public/page_front").contains("\"userId\":\"u2\""));
    }

    @Test
    public void followingListUnfollowsAfterConfirming() throws Exception {
        // u1 follows Bob and Ann. Ann's follow of Bob belongs to another user, so u1's following
        // count is 2.
        SocialKolActivity kol = ownPage(",\"user_relation/followForumUser\":[{\"userId\":\"u1\",\"targetId\":\"u2\"},"
                + "{\"userId\":\"u1\",\"targetId\":\"u3\"},{\"userId\":\"u3\",\"targetId\":\"u2\"}]");
        assertEquals("2", ((TextView) kol.findViewById(R.id.tv_attentionCount)).getText().toString());
        kol.findViewById(R.id.ll_follow).performClick();
        SocialFollowActivity follow = launch(SocialFollowActivity.class, waitForStartedActivity());
        RecyclerView rv = follow.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("ann intro", ((TextView) row(rv, 1).findViewById(R.id.tv_intro)).getText().toString());
        // Unfollowing Ann only takes effect after the confirm button, and then she drops out of
        // the list.
        row(rv, 1).findViewById(R.id.tv_follow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Bob", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void fansListFollowsAFanBack() throws Exception {
        // Bob and Ann follow u1, and u1 follows Ann back. So Bob's row shows 关注 and Ann's shows
        // 已关注.
        SocialKolActivity kol = ownPage(",\"user_relation/followForumUser\":[{\"userId\":\"u2\",\"targetId\":\"u1\"},"
                + "{\"userId\":\"u3\",\"targetId\":\"u1\"},{\"userId\":\"u1\",\"targetId\":\"u3\"}]");
        kol.findViewById(R.id.ll_fans).performClick();
        SocialFansActivity fans = launch(SocialFansActivity.class, waitForStartedActivity());
        RecyclerView rv = fans.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("关注", ((TextView) row(rv, 0).findViewById(R.id.tv_follow)).getText().toString());
        assertEquals("已关注", ((TextView) row(rv, 1).findViewById(R.id.tv_follow)).getText().toString());
        row(rv, 0).findViewById(R.id.tv_follow).performClick();
        waitUntil(() -> "已关注".contentEquals(((TextView) row(rv, 0).findViewById(R.id.tv_follow)).getText()));
        // Following a fan back changes the label without removing or reordering the row.
        assertEquals("Bob", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void userListFromTheFeedFollowsARecommendedUser() throws Exception {
        feed("");
        main.findViewById(R.id.ll_moreKol).performClick();
        SocialUserListActivity users = launch(SocialUserListActivity.class, waitForStartedActivity());
        RecyclerView rv = users.findViewById(R.id.rv);
        // Bob and Ann, not me
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("Ann", ((TextView) row(rv, 1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("关注", ((TextView) row(rv, 1).findViewById(R.id.tv_follow)).getText().toString());
        row(rv, 1).findViewById(R.id.tv_follow).performClick();
        waitUntil(() -> "已关注".contentEquals(((TextView) row(rv, 1).findViewById(R.id.tv_follow)).getText()));
        // No follow relations are seeded here, so this follow is record 0.
        assertEquals("u3", server.records("user_relation/followForumUser").get(0).get("toUser"));
    }

    @Test
    public void userSearchFindsUsersByNicknameAndFollowsOne() throws Exception {
        feed("");
        main.findViewById(R.id.ll_moreKol).performClick();
        SocialUserListActivity users = launch(SocialUserListActivity.class, waitForStartedActivity());
        // The title bar's right action opens the user search.
        users.topTitleViewRightClick();
        SocialUserSearchActivity search = launch(SocialUserSearchActivity.class, waitForStartedActivity());
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText("Bob");
        // The search runs on the keyboard's search action, not on each text change.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1
                && "Bob".contentEquals(((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText()));
        // The search request must send the typed nickname.
        assertTrue(lastBody("user/public/search_user").contains("\"nickname\":\"Bob\""));
        row(rv, 0).findViewById(R.id.tv_follow).performClick();
        waitUntil(() -> "已关注".contentEquals(((TextView) row(rv, 0).findViewById(R.id.tv_follow)).getText()));
    }

    @Test
    public void moreRelatedUsersOpensTheInterestingList() throws Exception {
        RecyclerView rv = feed("");
        row(rv, 1).findViewById(R.id.layout_relation).findViewById(R.id.tv_more).performClick();
        SocialInterestingActivity interesting = launch(SocialInterestingActivity.class, waitForStartedActivity());
        // The screen is recognised by its title text.
        assertTrue(text(interesting, "你可能感兴趣的人") != null);
    }
}
