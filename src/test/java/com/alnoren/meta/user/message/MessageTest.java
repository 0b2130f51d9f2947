/*
 * Tests the screens reached from the Mine tab's message row against a seeded server. messages()
 * opens the Mine tab, taps the row and launches MessageAct. It keeps the tab in a field so a test
 * can later check its unread dot. One test walks the notices: the dot, a notice's detail,
 * read-all, and the dot clearing on resume. The other covers conversations built from received
 * messages, then the fans and likes lists.
 */
package com.alnoren.meta.user.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.user.FollowAct;
import com.alnoren.meta.module.user.LikeAct;
import com.alnoren.meta.module.user.message.MessageAct;
import com.alnoren.meta.module.user.message.NoticeDetailActivity;
import com.alnoren.meta.user.mine.MineTestBase;
import com.alnoren.meta.util.ChatHelper;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Notices and conversations, fans and likes, from the Mine tab's message row. */
public class MessageTest extends MineTestBase {

    /**
     * Two unread notices belong to u1 and one to u2; the read-all test checks only the first two
     * records.
     */
    static final String NOTICES = "\"mySms\":[{\"userId\":\"u1\",\"title\":\"上新通知\",\"content\":\"<p>新藏品</p>\",\"isRead\":\"0\",\"createDatetime\":1700000000000},"
            + "{\"userId\":\"u1\",\"title\":\"维护公告\",\"content\":\"<p>停机</p>\",\"isRead\":\"0\",\"createDatetime\":1700000000000},"
            + "{\"userId\":\"u2\",\"title\":\"他人通知\",\"content\":\"<p>他人</p>\",\"isRead\":\"0\",\"createDatetime\":1700000000000}]";

    /**
     * Set by messages(); the notice test reads its iv_message dot after MessageAct has opened.
     */
    View tab;

    MessageAct messages() {
        tab = mine();
        tab.findViewById(R.id.ll_message).performClick();
        // The message row starts MessageAct; its intent is launched by hand.
        return launch(MessageAct.class, waitForStartedActivity());
    }

    @Test
    public void noticesListDetailAndReadAllClearsTheMineTabsDot() throws Exception {
        startServer("{\"user\":[" + USER + "]," + NOTICES + "}");
        MessageAct act = messages();
        // The dot shows while u1 has unread notices.
        waitUntil(() -> tab.findViewById(R.id.iv_message).getVisibility() == View.VISIBLE);
        View root = act.getWindow().getDecorView();
        ((RecyclerView) act.findViewById(R.id.rv_title)).getChildAt(1).performClick();
        waitUntil(() -> lists(root, 2, new ArrayList<>()).stream().anyMatch(r -> r.getChildAt(0).findViewById(R.id.tv_title) != null));
        // Of the lists found, the notice list is the one whose first row holds a tv_title.
        RecyclerView notices = lists(root, 2, new ArrayList<>()).stream().filter(r -> r.getChildAt(0).findViewById(R.id.tv_title) != null).findFirst().get();
        // Row 1 is the second notice, 维护公告.
        notices.getChildAt(1).performClick();
        NoticeDetailActivity detail = launch(NoticeDetailActivity.class, waitForStartedActivity());
        assertEquals("维护公告", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        act.findViewById(R.id.fram_tvYijian).performClick();
        waitUntil(() -> "已读成功".equals(ShadowToast.getTextOfLatestToast()));
        // Records 0 and 1 are u1's notices, and both now read 1.
        assertEquals("1", server.records("mySms").get(0).get("isRead"));
        assertEquals("1", server.records("mySms").get(1).get("isRead"));
        // Pausing and resuming the main screen makes the Mine tab refresh, after which the dot is
        // gone.
        mainScreen.pause().resume();
        waitUntil(() -> tab.findViewById(R.id.iv_message).getVisibility() == View.GONE);
    }

    @Test
    public void conversationsFirstThenFansAndLikesLists() throws Exception {
        // u2 and u3 follow u1, u2 also follows u3, and u3 liked u1's post p1.
        startServer("{\"user\":[" + USER + ",{\"id\":\"u2\",\"nickname\":\"小红\"},{\"id\":\"u3\",\"nickname\":\"小刚\"}],"
                + "\"user_relation/followForumUser\":[{\"userId\":\"u2\",\"targetId\":\"u1\"},{\"userId\":\"u2\",\"targetId\":\"u3\"},"
                + "{\"userId\":\"u3\",\"targetId\":\"u1\"}],\"post\":[{\"id\":\"p1\",\"userId\":\"u1\",\"content\":\"我的帖\"}],"
                + "\"forum_action/point\":[{\"userId\":\"u3\",\"targetId\":\"p1\",\"createDatetime\":1700000000000}]}");
        signIn("u1", "t1");
        V2TIMManager.getInstance().resetForTest();
        boolean[] in = new boolean[1];
        // Logs in to chat before any message arrives; a failure ends the test through the
        // AssertionError.
        ChatHelper.login(new ChatHelper.ChatPrepareCallBack() {
            public void start() { }
            public void success() { in[0] = true; }
            public void failed(String code, String msg) { throw new AssertionError(msg); }
            public void finish() { }
        });
        waitUntil(() -> in[0]);
        // u2 and u3 send before the list opens, so their conversations are there from the start.
        V2TIMManager.getInstance().receiveForTest("u2", "你好");
        V2TIMManager.getInstance().receiveForTest("u3", "在吗");
        MessageAct act = messages();
        View root = act.getWindow().getDecorView();
        waitUntil(() -> lists(root, 2, new ArrayList<>()).size() == 1);
        // A message that arrives while the list is shown adds its conversation.
        V2TIMManager.getInstance().receiveForTest("u4", "新消息");
        waitUntil(() -> lists(root, 3, new ArrayList<>()).size() == 1);

        act.findViewById(R.id.ll_follow).performClick();
        FollowAct fans = launch(FollowAct.class, waitForStartedActivity());
        View fansRoot = fans.getWindow().getDecorView();
        waitUntil(() -> lists(fansRoot, 2, new ArrayList<>()).size() == 1);
        // Row 1 of the fans list is u3, 小刚.
        assertEquals("小刚", ((TextView) lists(fansRoot, 2, new ArrayList<>()).get(0).getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        act.findViewById(R.id.ll_like).performClick();
        LikeAct likes = launch(LikeAct.class, waitForStartedActivity());
        View likesRoot = likes.getWindow().getDecorView();
        waitUntil(() -> lists(likesRoot, 1, new ArrayList<>()).size() == 1);
        View like = lists(likesRoot, 1, new ArrayList<>()).get(0).getChildAt(0);
        assertEquals("小刚", ((TextView) like.findViewById(R.id.tv_name)).getText().toString());
        // The like row pairs the liker's name with the liked post's content.
        assertEquals("我的帖", ((TextView) like.findViewById(R.id.tv_content)).getText().toString());
    }
}
