package com.alnoren.meta.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
 * S8-S10: a post's detail reached from the feed, commenting and replying on it (deleting one's own
 * comment), and reporting it.
 */
public class SocialDetailTest extends SocialTestSupport {

    private static final String COMMENTS = ",\"commentList\":[{\"id\":\"c1\",\"parentId\":\"p1\",\"userId\":\"u3\",\"userName\":\"Ann\",\"content\":\"nice\","
            + "\"commentDatetime\":\"1700000000000\"},{\"id\":\"c2\",\"parentId\":\"p1\",\"userId\":\"u1\",\"userName\":\"Me\",\"content\":\"thanks\","
            + "\"commentDatetime\":\"1700000001000\"}],\"pointList\":[{\"userId\":\"u3\",\"userName\":\"Ann\",\"pointTime\":\"1700000000000\"}]";

    /** Opens the feed's first post (Bob's, with two comments) the way a tap on its card does. */
    private SocialDetailActivity openFirstPost() throws Exception {
        startServer("{" + USERS + ",\"post\":[" + post("p1", "u2", "Bob", "first post", COMMENTS) + ","
                + post("p2", "u2", "Bob", "second post", "") + "]}");
        signIn("u1", "t1");
        MainActivity main = openCommunityTab();
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil(() -> (rv[0] = list(main.getWindow().getDecorView(), R.id.rv, 3)) != null);
        layout(rv[0]);
        rv[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = waitForStartedActivity();
        assertEquals("p1", intent.getStringExtra("dataSign"));
        SocialDetailActivity detail = launch(SocialDetailActivity.class, intent);
        waitUntil(() -> "first post".contentEquals(((TextView) detail.findViewById(R.id.tv_content)).getText()));
        return detail;
    }

    @Test
    public void detailShowsThePostItsCommentsAndMarksItRead() throws Exception {
        SocialDetailActivity detail = openFirstPost();
        assertEquals("Bob", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("5 人阅读", ((TextView) detail.findViewById(R.id.tv_readNum)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv2)).getAdapter().getItemCount());
        assertEquals("1", server.records("post").get(0).get("isRead"));
    }

    @Test
    public void commentAndReplyAreSentAndAnEmptyOneIsRefused() throws Exception {
        SocialDetailActivity detail = openFirstPost();
        EditText edit = detail.findViewById(R.id.edt_comment);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        edit.setText("great");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> server.records("comment").size() == 1);
        Map<String, Object> comment = server.records("comment").get(0);
        assertEquals("p1", comment.get("parentId"));
        assertEquals("0", comment.get("type"));
        waitUntil(() -> edit.getText().length() == 0);

        RecyclerView comments = detail.findViewById(R.id.rv2);
        layout(comments);
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_reply).performClick();
        assertEquals("回复Ann:", edit.getHint().toString());
        edit.setText("agreed");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> server.records("comment").size() == 2);
        Map<String, Object> reply = server.records("comment").get(1);
        assertEquals("c1", reply.get("parentId"));
        assertEquals("1", reply.get("type"));
        assertEquals("agreed", reply.get("content"));
    }

    @Test
    public void ownCommentsButtonDeletesIt() throws Exception {
        SocialDetailActivity detail = openFirstPost();
        TextView own = row(detail.findViewById(R.id.rv2), 1).findViewById(R.id.ll_reply);
        assertEquals("删除", own.getText().toString());
        own.performClick();
        waitUntil(() -> lastBody("comment/remove/c2") != null);
        assertEquals(detail.getString(R.string.social_detail_comment_hint), ((EditText) detail.findViewById(R.id.edt_comment)).getHint().toString());
    }

    @Test
    public void postIsReportedWithAReason() throws Exception {
        SocialDetailActivity detail = openFirstPost();
        detail.findViewById(R.id.ll_note).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_content)).setText("spam");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> dialogText("举报成功，等待审核") != null);
        Map<String, Object> report = server.records("report").get(0);
        assertEquals("p1", report.get("refId"));
        assertEquals("1", report.get("refType"));
        assertEquals("spam", report.get("content"));
    }
}
