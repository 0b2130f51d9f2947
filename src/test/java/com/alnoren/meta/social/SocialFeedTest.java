/*
 * Robolectric tests of the community tab's feeds, run against a local test server. Each test seeds
 * the server with JSON, signs in where the feature needs a user, opens the tab, and polls until a
 * list has the expected number of rows. It then taps views and checks both the rendered text and
 * what the server recorded. Like and follow are read back after comeBack reloads the feed, so that
 * state has to come from the reloaded data and not only from the views. In the latest feed, row 0
 * is the header and posts start at row 1.
 */
package com.alnoren.meta.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.SocialQuoteActivity;
import com.alnoren.meta.module.social.bean.SocialDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/**
 * The community tab's three feeds, a topic's post list, and like, follow and delete on a
 * feed's cards, read back after the feed reloads.
 */
public class SocialFeedTest extends SocialTestSupport {

    /**
     * Topic entries appended to the seeded JSON, which is why the string starts with a comma. Cats
     * has type 2 and is the one the topic-tile test expects to see as refType in the page request.
     */
    private static final String TOPICS = ",\"post_subject\":[{\"type\":\"2\",\"subjectTitle\":\"Cats\",\"postCount\":3},"
            + "{\"type\":\"3\",\"subjectTitle\":\"Dogs\",\"postCount\":1}]";

    /** The latest feed (header + 3 posts) of a signed-in user. */
    private RecyclerView latestFeed(MainActivity[] main) throws Exception {
        startServer(seed(TOPICS));
        signIn("u1", "t1");
        main[0] = openCommunityTab();
        RecyclerView[] rv = new RecyclerView[1];
        // main and rv are one-element arrays because a lambda can only capture effectively final
        // locals, yet it has to hand a value back. The wait ends once list returns the R.id.rv
        // list with 4 rows: the header plus three posts.
        waitUntil(() -> (rv[0] = list(main[0].getWindow().getDecorView(), R.id.rv, 4)) != null);
        layout(rv[0]);
        return rv[0];
    }

    @Test
    public void latestFeedShowsPostsHotUsersAndTopics() throws Exception {
        MainActivity[] main = new MainActivity[1];
        latestFeed(main);
        // Topic tiles and post text arrive asynchronously, so the test waits for both before
        // asserting anything else.
        waitUntil(() -> text(main[0], "Cats") != null && text(main[0], "first post") != null);
        assertNotNull(text(main[0], "Dogs"));
        // The hot-user strip must hold two users.
        assertNotNull(list(main[0].getWindow().getDecorView(), R.id.rv_kol, 2));
        // Row 1 is the first post below the header, and its read count must render as 5次阅读.
        assertEquals("5次阅读", ((TextView) row(list(main[0].getWindow().getDecorView(), R.id.rv, 4), 1).findViewById(R.id.tv_readNum)).getText().toString());
    }

    @Test
    public void quoteFeedShowsThePostsThatQuoteSomething() throws Exception {
        startServer(seed(""));
        MainActivity main = openCommunityTab();
        ((TabLayout) main.findViewById(R.id.tl_tab)).getTabAt(2).select();
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil(() -> (rv[0] = list(main.getWindow().getDecorView(), R.id.rv, 2)) != null);
        // This feed is counted as two rows. Row 1 is "my post", and row 0 shows the name of the
        // challenge it quotes inside its layout_challenge block.
        assertEquals("my post", ((TextView) row(rv[0], 1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Cat challenge", ((TextView) row(rv[0], 0).findViewById(R.id.layout_challenge).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void followingFeedRecommendsUsersUntilOneIsFollowedThenShowsTheirPosts() throws Exception {
        startServer(seed(""));
        signIn("u1", "t1");
        MainActivity main = openCommunityTab();
        ((TabLayout) main.findViewById(R.id.tl_tab)).getTabAt(0).select();
        RecyclerView[] users = new RecyclerView[1];
        // Bob only: not me, nor Ann, who has no posts
        waitUntil(() -> (users[0] = list(main.getWindow().getDecorView(), R.id.rv_user, 1)) != null);
        assertEquals("Bob", ((TextView) row(users[0], 0).findViewById(R.id.tv_name)).getText().toString());
        // Following Bob is what makes the feed switch from recommendations to his posts.
        row(users[0], 0).findViewById(R.id.tv_follow).performClick();
        // Bob's two posts, not mine
        waitUntil(() -> {
            RecyclerView posts = list(main.getWindow().getDecorView(), R.id.rv, 2);
            return posts != null && "second post".contentEquals(((TextView) row(posts, 1).findViewById(R.id.tv_content)).getText());
        });
        // Once someone is followed, the recommended-user list is no longer shown.
        assertFalse(users[0].isShown());
    }

    @Test
    public void topicTileOpensTheTopicsPostList() throws Exception {
        MainActivity[] main = new MainActivity[1];
        latestFeed(main);
        waitUntil(() -> text(main[0], "Cats") != null);
        // The topic tiles are an inner list that shares the R.id.rv id, so list tells them apart
        // from the post list by their count of 2.
        RecyclerView topics = list(main[0].getWindow().getDecorView(), R.id.rv, 2);
        layout(topics);
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tile only fires an intent. The test launches the quote activity with that intent
        // itself.
        Intent intent = waitForStartedActivity();
        SocialQuoteActivity quote = launch(SocialQuoteActivity.class, intent);
        waitUntil(() -> list(quote.getWindow().getDecorView(), R.id.rv, 2) != null);
        // refType 2 is the Cats topic's type, so the page request asks for that topic's posts.
        assertTrue(lastBody("post/public/page_front").contains("\"refType\":\"2\""));
    }

    @Test
    public void likedPostStaysLikedAfterTheFeedReloads() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView rv = latestFeed(main);
        row(rv, 1).findViewById(R.id.ll_like).performClick();
        // The like count on row 1 goes from empty to 1 before the reload.
        waitUntil(() -> "1".contentEquals(((TextView) row(rv, 1).findViewById(R.id.tv_like)).getText()));
        comeBack(rv);
        assertEquals("1", ((TextView) row(rv, 1).findViewById(R.id.tv_like)).getText().toString());
        // Adapter data index 0 is the bean behind row 1, because row 0 is the header. Its
        // pointFlag must still be 1 after the reload.
        assertEquals("1", ((SocialDetailBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0)).getPointFlag());
        // A second tap unlikes the post. Afterwards the server must hold no point record at all,
        // so the like was removed rather than a second one added.
        row(rv, 1).findViewById(R.id.ll_like).performClick();
        waitUntil(() -> "0".contentEquals(((TextView) row(rv, 1).findViewById(R.id.tv_like)).getText()));
        assertEquals(0, server.records("forum_action/point").size());
    }

    @Test
    public void followedAuthorStaysFollowedOnAllTheirPostsAfterTheFeedReloads() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView rv = latestFeed(main);
        // Only row 1's follow button is tapped. Row 2 is expected to flip to 已关注 as well, which is
        // possible only if it has the same author, while row 3 keeps 关注.
        row(rv, 1).findViewById(R.id.ll_follow).performClick();
        waitUntil(() -> "已关注".contentEquals(((TextView) row(rv, 2).findViewById(R.id.tv_follow)).getText()));
        comeBack(rv);
        assertEquals("已关注", ((TextView) row(rv, 1).findViewById(R.id.tv_follow)).getText().toString());
        assertEquals("已关注", ((TextView) row(rv, 2).findViewById(R.id.tv_follow)).getText().toString());
        assertEquals("关注", ((TextView) row(rv, 3).findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void ownPostIsDeletedAfterConfirming() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView rv = latestFeed(main);
        // The delete button is hidden on row 1. Row 3 must be the signed-in user's own post, since
        // its delete button is the one clicked.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_delete).getVisibility());
        row(rv, 3).findViewById(R.id.tv_delete).performClick();
        // Deletion needs the confirm button of the dialog that pops up.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Three rows are left: the header and two posts.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // The deleted post p3 must be gone from the server's records, not just from the list.
        assertNull(server.records("post").stream().filter(p -> "p3".equals(p.get("id"))).findFirst().orElse(null));
    }
}
