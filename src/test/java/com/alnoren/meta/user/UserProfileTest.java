/*
 * Drives the signed-in user's profile flows against the seeded test server: the Mine tab of a real
 * MainActivity leads to the profile screen, whose nickname, intro and avatar editors write back to
 * the server's user record, and to the member-level screen. Each test seeds the server, then signs
 * in, then opens the Mine tab through mineTab, since the tab loads the user as it opens. Screens
 * that a tap starts are caught as intents and launched by hand, so the test keeps their
 * controllers and can pause and resume them to force a reload.
 */
package com.alnoren.meta.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.AMainUserFragment2;
import com.alnoren.meta.module.user.UserInfoActivity;
import com.alnoren.meta.module.user.UserIntroActivity;
import com.alnoren.meta.module.user.UserLevelActivity;
import com.alnoren.meta.module.user.UserNickActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Profile (avatar, nickname, intro) from the Mine tab, member level.
 */
public class UserProfileTest extends AppTestBase {

    /**
     * One signed-in user with an empty intro and member level "0"; UserSettingsTest and its seed
     * reuse this record.
     */
    static final String USER = "\"user\":[{\"id\":\"u100000123456\",\"mobile\":\"13812345678\",\"loginName\":\"13812345678\","
            + "\"loginPwd\":\"abc123\",\"nickname\":\"Alice\",\"introduce\":\"\",\"identifyStatus\":\"0\",\"memberLevel\":\"0\","
            + "\"memberName\":\"青铜\",\"token\":\"tok1\"}]";

    /** Opens the Mine tab of the main screen, signed in, and returns its fragment. */
    static AMainUserFragment2 mineTab() {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new EventBean().setTag("main_set_current_item").setValue1(MainActivity.MODULE_MINE));
        // Idling the main looper lets the queued tab switch run, so the Mine fragment is attached
        // before the fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AMainUserFragment2) return (AMainUserFragment2) f;
        }
        // Reached only when no attached fragment is the Mine tab, failing the calling test at once
        // instead of returning null.
        throw new AssertionError("no Mine tab");
    }

    @Test
    public void profileAvatarNicknameAndIntroAreSavedAndShownAgain() throws Exception {
        startServer("{" + USER + "}");
        signIn("u100000123456", "tok1");
        AMainUserFragment2 mine = mineTab();
        TextView name = mine.getView().findViewById(R.id.tv_name);
        waitUntil(() -> "Alice".equals(name.getText().toString()));
        mine.getView().findViewById(R.id.ivAvatar).performClick();
        Intent infoIntent = waitForStartedActivity();
        ActivityController<UserInfoActivity> infoCtl = Robolectric.buildActivity(UserInfoActivity.class, infoIntent).setup();
        UserInfoActivity info = infoCtl.get();
        waitUntil(() -> "Alice".equals(((TextView) info.findViewById(R.id.tv_nickname)).getText().toString()));
        // The profile shows "123456", the last six digits of the seeded id u100000123456, not the
        // whole id.
        assertEquals("123456", ((TextView) info.findViewById(R.id.tv_id)).getText().toString());

        // Nickname
        info.findViewById(R.id.ll_nickName).performClick();
        UserNickActivity nick = launch(UserNickActivity.class, waitForStartedActivity());
        assertEquals("Alice", ((EditText) nick.findViewById(R.id.edt_nickname)).getText().toString());
        ((EditText) nick.findViewById(R.id.edt_nickname)).setText("Bob");
        nick.findViewById(R.id.btn_confirm).performClick();
        waitUntil(nick::isFinishing);
        // The first user record is the seeded one, so the nickname typed in the editor is checked
        // where the server stored it.
        Map<String, Object> u = server.records("user").get(0);
        assertEquals("Bob", u.get("nickname"));

        // Intro, saved and shown again when the editor is reopened after the profile reloads
        infoCtl.pause().resume();
        waitUntil(() -> "Bob".equals(((TextView) info.findViewById(R.id.tv_nickname)).getText().toString()));
        info.findViewById(R.id.ll_info).performClick();
        UserIntroActivity intro = launch(UserIntroActivity.class, waitForStartedActivity());
        ((EditText) intro.findViewById(R.id.edt_content)).setText("收藏爱好者");
        // The counter shows the typed length against a limit of 30; the five-character intro gives
        // "5/30".
        assertEquals("5/30", ((TextView) intro.findViewById(R.id.tv_limit)).getText().toString());
        intro.findViewById(R.id.btn_confirm).performClick();
        waitUntil(intro::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        infoCtl.pause().resume();
        // The editor opens with the intro of the profile reloaded on resume.
        Intent[] again = new Intent[1];
        // The reload on resume is asynchronous, so the intro row is tapped repeatedly; each tap's
        // intent is taken off the started-activity queue, and the loop ends only when one carries
        // the new intro in its dataSign extra.
        waitUntil(() -> {
            info.findViewById(R.id.ll_info).performClick();
            again[0] = shadowOf(info.getApplication()).getNextStartedActivity();
            return again[0] != null && "收藏爱好者".equals(again[0].getStringExtra("dataSign"));
        });
        UserIntroActivity intro2 = launch(UserIntroActivity.class, again[0]);
        assertEquals("收藏爱好者", ((EditText) intro2.findViewById(R.id.edt_content)).getText().toString());

        // Avatar: the picked image (the picker's result) is uploaded and saved as the photo
        info.findViewById(R.id.ll_avatar).performClick();
        Intent pick = waitForStartedActivity();
        File img = File.createTempFile("avatar", ".png");
        Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The picker's result is delivered straight to the profile screen, its imgSelect extra
        // holding the path of a small file that starts with the PNG signature bytes.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imgSelect", img.getPath()));
        // String.valueOf turns an absent photo into "null", so both checks are needed to wait for
        // a real stored value.
        waitUntil(() -> !String.valueOf(u.get("photo")).isEmpty() && !"null".equals(String.valueOf(u.get("photo"))));
        assertTrue(server.requests().stream().anyMatch(r -> "PUT".equals(r[1])));
    }

    @Test
    public void memberLevelShowsNextRequirementsAndPrivileges() throws Exception {
        // Two member configs are seeded with level 1 first; the assertions expect the level-0
        // entry, matching the user's memberLevel, to supply the next-level requirements and its
        // three privileges.
        startServer("{" + USER + ",\"member_config\":["
                + "{\"level\":\"1\",\"headPic\":\"h1.png\",\"titlePic\":\"t1.png\",\"levelNext\":null,\"privilegeDetailList\":[]},"
                + "{\"level\":\"0\",\"headPic\":\"h0.png\",\"titlePic\":\"t0.png\","
                + "\"levelNext\":{\"name\":\"白银\",\"fansNumber\":10,\"diamondNumber\":100},"
                + "\"privilegeDetailList\":[{\"pic\":\"p1.png\",\"name\":\"导出\"},{\"pic\":\"p2.png\",\"name\":\"发布\"},"
                + "{\"pic\":\"p3.png\",\"name\":\"挑战\"}]}]}");
        signIn("u100000123456", "tok1");
        AMainUserFragment2 mine = mineTab();
        TextView name = mine.getView().findViewById(R.id.tv_name);
        waitUntil(() -> "Alice".equals(name.getText().toString()));
        mine.getView().findViewById(R.id.ll_level).performClick();
        UserLevelActivity level = launch(UserLevelActivity.class, waitForStartedActivity());
        TextView hint = level.findViewById(R.id.tv_hint);
        waitUntil(() -> hint.getText().length() > 0);
        // The hint joins the identity step with levelNext's fans and diamond thresholds, 10 and
        // 100, separated by two spaces.
        assertEquals("实名认证  粉丝累计>10  钻石累计>100", hint.getText().toString());
        assertEquals("白银等级要求：", ((TextView) level.findViewById(R.id.tv_nameYaoqiu)).getText().toString());
        assertEquals(3, ((RecyclerView) level.findViewById(R.id.rv_privilege)).getAdapter().getItemCount());
    }
}
