/*
 * Tests the private chat opened from another user's page, with incoming messages fed through the
 * messaging manager's receiveForTest hook. tapChatOnU2sPage seeds u1 and u2, signs in, resets the
 * manager and taps 私信. It returns the started intent without launching it, so a test can deliver
 * messages before or after ChatActivity starts. One test covers history, the empty-text tip, a
 * sent text and a sent picture; the other checks that a third user's message is kept out.
 */
package com.alnoren.meta.user.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.social.SocialKolActivity;
import com.alnoren.meta.module.user.chat.ChatActivity;
import com.alnoren.meta.user.mine.MineTestBase;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A private message from a user's page: the history, the empty-text tip, a text sent and shown. */
public class ChatTest extends MineTestBase {

    @Test
    public void privateMessageShowsHistoryAndSendsTextAndAPicture() throws Exception {
        // The extra seed adds a put_on_show_flag config of 1.
        Intent opened = tapChatOnU2sPage(",\"config\":[{\"type\":\"put_on\",\"key\":\"put_on_show_flag\",\"value\":\"1\"}]");
        V2TIMManager.getInstance().receiveForTest("u2", "你好");
        V2TIMManager.getInstance().receiveForTest("u2", "在吗");
        // The messages arrive (on the main looper) before the chat screen opens: they are history.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ChatActivity act = launch(ChatActivity.class, opened);
        RecyclerView rv = act.findViewById(R.id.rv);
        // Both messages received before launch appear as history: two rows.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);

        EditText edt = act.findViewById(R.id.edt);
        // Sending with the field empty shows the 请输入内容 toast.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        edt.setText("晚上好");
        edt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // The new row may not be bound yet when the count reaches 3, so the test waits for its
        // holder.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(2) != null);
        assertEquals("晚上好", ((TextView) rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_text)).getText().toString());

        // A picture (the picker's result) is uploaded through OSS and sent as an image message.
        act.findViewById(R.id.ll_pic).performClick();
        Intent pick = waitForStartedActivity();
        java.io.File img = java.io.File.createTempFile("chat", ".png");
        // The temp file begins with the PNG signature bytes; the picker's result hands its path
        // back under imgSelect.
        java.nio.file.Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        org.robolectric.Shadows.shadowOf(act).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("imgSelect", img.getPath()));
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        // The upload shows up among the server's recorded requests as a PUT.
        assertTrue(server.requests().stream().anyMatch(r -> "PUT".equals(r[1])));

    }

    @Test
    public void aMessageFromAnotherUserStaysOutOfTheOpenChat() throws Exception {
        ChatActivity act = launch(ChatActivity.class, tapChatOnU2sPage(""));
        RecyclerView rv = act.findViewById(R.id.rv);
        // u3's message arrives first, so a chat that took every message would show it at position
        // 0.
        V2TIMManager.getInstance().receiveForTest("u3", "别人的消息");
        V2TIMManager.getInstance().receiveForTest("u2", "你好");
        waitUntil(() -> rv.getAdapter().getItemCount() > 0 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("你好", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_text)).getText().toString());
    }

    /** Signs u1 in, opens u2's page and taps 私信; the seed gets the given extra entries. */
    private Intent tapChatOnU2sPage(String seedExtra) throws Exception {
        // u2 gets a nickname and both challenge flags set to 0 for its page.
        startServer("{\"user\":[" + USER + ",{\"id\":\"u2\",\"nickname\":\"小红\",\"isExistKolChallenge\":\"0\",\"isExistOfficialChallenge\":\"0\"}],"
                + "\"member_config\":{\"result\":\"1\"}" + seedExtra + "}");
        signIn("u1", "t1");
        // Clears the manager after sign-in and before the page opens, so each test starts with no
        // messages.
        V2TIMManager.getInstance().resetForTest();
        SocialKolActivity page = launch(SocialKolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SocialKolActivity.class).putExtra("dataSign", "u2"));
        TextView chat = page.findViewById(R.id.tv_chat);
        // Waits for the 私信 label before tapping.
        waitUntil(() -> "私信".contentEquals(chat.getText()));
        chat.performClick();
        return waitForStartedActivity();
    }
}
