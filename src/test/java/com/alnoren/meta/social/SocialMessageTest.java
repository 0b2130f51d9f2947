/*
 * Tests of the comment messages screen and of commenting from a feed card. Each seeds the server's
 * comment records and then checks both the screen and the records the server holds afterwards. The
 * first test lists two messages and follows a reply to its post. The second sends a comment
 * through the input dialog, reloads the feed, and then deletes the older comment through a confirm
 * dialog.
 */
package com.alnoren.meta.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.SocialDetailActivity;
import com.alnoren.meta.module.social.SocialMessageCommentActivity;

import java.time.Duration;

import org.junit.Test;

/**
 * The comment messages; commenting on and deleting a comment from a feed row.
 */
public class SocialMessageTest extends SocialTestSupport {

    @Test
    public void commentMessagesListAndOpenTheirPost() throws Exception {
        // Two comments are seeded: a plain one on "my post", and a reply to Bob's comment whose
        // parentUserName is Bob. That row is expected to contain "Bob：agreed".
        startServer("{" + USERS + ",\"comment\":[{\"postId\":\"p1\",\"userName\":\"Bob\",\"forumCommentContent\":\"nice\","
                + "\"forumPostContent\":\"my post\",\"createDatetime\":\"1700000000000\"},"
                + "{\"postId\":\"p2\",\"userName\":\"Ann\",\"forumCommentContent\":\"agreed\",\"parentUserName\":\"Bob\","
                + "\"parentForumCommentContent\":\"nice\",\"createDatetime\":\"1700000001000\"}]}");
        signIn("u1", "t1");
        SocialMessageCommentActivity.open(opener());
        SocialMessageCommentActivity messages = launch(SocialMessageCommentActivity.class, waitForStartedActivity());
        RecyclerView rv = messages.findViewById(R.id.rv);
        // The list loads asynchronously, so the test waits until both messages are in the adapter.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("my post", ((TextView) row(rv, 0).findViewById(R.id.tv_content)).getText().toString());
        assertTrue(((TextView) row(rv, 1).findViewById(R.id.tv_comment)).getText().toString().contains("Bob：agreed"));
        row(rv, 1).performClick();
        Intent intent = waitForStartedActivity();
        assertEquals(SocialDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping the reply opens the detail screen of its postId, p2, which is passed as the
        // dataSign extra.
        assertEquals("p2", intent.getStringExtra("dataSign"));
    }

    @Test
    public void feedCardIsCommentedAndItsOwnCommentDeletedThroughTheirDialogs() throws Exception {
        // The same comment is seeded both inside the post's commentList and in the comment table.
        // The card shows it, and the table is what the delete later shrinks from 2 records to 1.
        String mine = "{\"id\":\"c1\",\"postId\":\"p1\",\"parentId\":\"p1\",\"userId\":\"u1\",\"userName\":\"Me\",\"content\":\"old\"}";
        startServer("{" + USERS + ",\"post\":[" + post("p1", "u2", "Bob", "first post", ",\"commentList\":[" + mine + "]")
                + "],\"comment\":[" + mine + "]}");
        signIn("u1", "t1");
        MainActivity main = openCommunityTab();
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil(() -> (rv[0] = list(main.getWindow().getDecorView(), R.id.rv, 2)) != null);
        // Row 1 is the only post; it sits below the header.
        row(rv[0], 1).findViewById(R.id.ll_comment).performClick();
        // the last card gets room below it to scroll above the input box
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Opening the comment box adds a third row to the list and keeps it invisible.
        assertEquals(View.INVISIBLE, row(rv[0], 2).getVisibility());
        android.app.Dialog input = waitForDialogWith(R.id.edt_comment);
        ((EditText) input.findViewById(R.id.edt_comment)).setText("hi there");
        input.findViewById(R.id.tv_send).performClick();
        // The server now holds the old comment and the new one, and the new one is at index 1.
        waitUntil(() -> server.records("comment").size() == 2);
        assertEquals("hi there", server.records("comment").get(1).get("content"));
        assertEquals("p1", server.records("comment").get(1).get("postId"));
        // After sending, the card refetches its post detail. The wait covers that request and the
        // list dropping back to two rows.
        waitUntil(() -> lastBody("post/public/detail_front/p1") != null && rv[0].getAdapter().getItemCount() == 2);
        // the dialog sends no parentId: a comment on the post, no 回复 in it, also after the feed reloads
        comeBack(rv[0]);
        RecyclerView comments = row(rv[0], 1).findViewById(R.id.rv_comment);
        assertEquals("Me：hi there", ((TextView) row(comments, 1).findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("Me：old", ((TextView) row(comments, 0).findViewById(R.id.tv_comment)).getText().toString());
        // Tapping the user's own comment, "old", asks to delete it through a confirm dialog.
        row(comments, 0).performClick();
        waitForDialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> server.records("comment").size() == 1);
        // Only the new comment is left on the server.
        assertEquals("hi there", server.records("comment").get(0).get("content"));
    }
}
