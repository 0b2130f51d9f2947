/*
 * Exercises a post's detail screen, opened from the community feed. openFirstPost seeds users, two
 * posts by u2, two comments and a like, then signs in u1. It taps the feed's first post and
 * launches the started intent, and most tests then work on that screen. Comments and reports are
 * checked both on screen and in the records the fake server stores. A separate test opens a post
 * id the server does not have.
 */
package com.alnoren.meta.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.SocialDetailActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A post's detail reached from the feed, commenting and replying on it (deleting one's own
 * comment), and reporting it.
 */
public class SocialDetailTest extends SocialTestSupport {

    /** Ann's comment and mine on Bob's first post, and Ann's like of it. */
    private static final String COMMENTS = ",\"comment\":[{\"id\":\"c1\",\"postId\":\"p1\",\"userId\":\"u3\",\"content\":\"nice\","
            + "\"parentId\":\"p1\",\"objectId\":\"p1\",\"type\":\"0\",\"createDatetime\":1700000000000},"
            + "{\"id\":\"c2\",\"postId\":\"p1\",\"userId\":\"u1\",\"content\":\"thanks\",\"parentId\":\"p1\",\"objectId\":\"p1\","
            + "\"type\":\"0\",\"createDatetime\":1700000001000}],"
            + "\"forum_action/point\":[{\"userId\":\"u3\",\"targetId\":\"p1\",\"createDatetime\":1700000000000}]";

    /** Opens the feed's first post (Bob's, with two comments) the way a tap on its card does. */
    private SocialDetailActivity openFirstPost() throws Exception {
        // The two posts are by u2, and COMMENTS adds c1 by u3, c2 by the signed-in u1, and one
        // like by u3.
        startServer("{" + USERS + ",\"post\":[" + post("p1", "u2", "Bob", "first post", "") + ","
                + post("p2", "u2", "Bob", "second post", "") + "]" + COMMENTS + "}");
        signIn("u1", "t1");
        MainActivity main = openCommunityTab();
        // A one-slot array lets the lambda store the list it finds.
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil(() -> (rv[0] = list(main.getWindow().getDecorView(), R.id.rv, 3)) != null);
        // RecyclerView only creates view holders during layout; without it
        // findViewHolderForAdapterPosition returns null.
        layout(rv[0]);
        // The first post sits at adapter position 1, as the p1 extra checked below confirms.
        rv[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = waitForStartedActivity();
        assertEquals("p1", intent.getStringExtra("dataSign"));
        SocialDetailActivity detail = launch(SocialDetailActivity.class, intent);
        waitUntil(() -> "first post".contentEquals(((TextView) detail.findViewById(R.id.tv_content)).getText()));
        return detail;
    }

    @Test
    public void detailShowsThePostItsCommentsAndCountsTheRead() throws Exception {
        SocialDetailActivity detail = openFirstPost();
        assertEquals("Bob", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // read once more by this opening
        assertEquals("6 人阅读", ((TextView) detail.findViewById(R.id.tv_readNum)).getText().toString());
        // Both seeded comments are listed, and the like count comes from the single point record.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv2)).getAdapter().getItemCount());
        assertEquals("评论 2", ((TextView) detail.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("赞 1", ((TextView) detail.findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void commentReplyAndDeleteShowInTheDetail() throws Exception {
        SocialDetailActivity detail = openFirstPost();
        EditText edit = detail.findViewById(R.id.edt_comment);
        // Sending an empty comment only shows a toast.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        RecyclerView comments = detail.findViewById(R.id.rv2);
        edit.setText("great");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The new comment is appended as the third row and stored as the server's third comment
        // record with type "0", like the seeded top-level ones.
        waitUntil(() -> comments.getAdapter().getItemCount() == 3);
        assertEquals("great", ((TextView) row(comments, 2).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("0", server.records("comment").get(2).get("type"));

        // Replying targets row 0, c1 by u3, and the hint names its author.
        row(comments, 0).findViewById(R.id.ll_reply).performClick();
        assertEquals("回复Ann:", edit.getHint().toString());
        edit.setText("agreed");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The count label rises to 4 (two seeded, one comment, one reply) while the top-level rows
        // stay at 3, since the reply nests under row 0.
        waitUntil(() -> "评论 4".contentEquals(((TextView) detail.findViewById(R.id.tv_comment)).getText()));
        RecyclerView replies = row(comments, 0).findViewById(R.id.rv);
        layout(replies);
        assertEquals("Me：agreed", ((TextView) row(replies, 0).findViewById(R.id.tv_comment)).getText().toString());

        // my own comment: its row offers only deleting it
        row(comments, 1).performClick();
        // Row 1 is c2, the user's own comment, whose dialog offers deleting; after that "great"
        // moves up to row 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("great", ((TextView) row(comments, 1).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void ownCommentsButtonDeletesIt() throws Exception {
        SocialDetailActivity detail = openFirstPost();
        // Because c2 belongs to u1, its reply button is relabelled as delete.
        TextView own = row(detail.findViewById(R.id.rv2), 1).findViewById(R.id.ll_reply);
        assertEquals("删除", own.getText().toString());
        own.performClick();
        // The delete request carries the comment id in its path.
        waitUntil(() -> lastBody("comment/remove/c2") != null);
        // Deleting sets no reply target, so the input keeps its default hint.
        assertEquals(detail.getString(R.string.social_detail_comment_hint), ((EditText) detail.findViewById(R.id.edt_comment)).getHint().toString());
    }

    @Test
    public void tapsOnAPostThatDidNotLoadDoNothing() throws Exception {
        // Only users are seeded, so the post id "gone" loads nothing.
        startServer("{" + USERS + "}");
        signIn("u1", "t1");
        SocialDetailActivity.open(opener(), "gone");
        SocialDetailActivity detail = launch(SocialDetailActivity.class, waitForStartedActivity());
        // The failed load must finish before the taps, so they act on a screen with no post.
        waitForAnswers();
        detail.findViewById(R.id.ll_ta).performClick();
        detail.findViewById(R.id.ll_note).performClick();
        detail.findViewById(R.id.ll_follow).performClick();
        // None of the three taps may start an activity.
        assertNull(org.robolectric.Shadows.shadowOf(detail.getApplication()).getNextStartedActivity());
    }

    @Test
    public void postIsReportedWithAReason() throws Exception {
        SocialDetailActivity detail = openFirstPost();
        detail.findViewById(R.id.ll_note).performClick();
        // Each step opens a new dialog, and getLatestDialog picks the newest one every time.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_content)).setText("spam");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Success is shown as text in a dialog, not a toast.
        waitUntil(() -> dialogText("举报成功，等待审核") != null);
        Map<String, Object> report = server.records("report").get(0);
        assertEquals("p1", report.get("refId"));
        // The report's refType is "1", its refId is the post and its content is the typed reason.
        assertEquals("1", report.get("refType"));
        assertEquals("spam", report.get("content"));
    }
}
