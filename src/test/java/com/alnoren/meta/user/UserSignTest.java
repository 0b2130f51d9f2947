/*
 * Covers the signed-out flows reached from the sign-in screen: signing in, signing up with an SMS
 * code and invite code, and resetting a forgotten password. Each test seeds two users, asks the
 * app to open sign-in through SPUtilHelper.openLogin and launches the intent it started; results
 * are checked in the saved session, the server's user records, toasts and tip dialogs.
 * Announcements records the EventBus tags posted while it is registered.
 */
package com.alnoren.meta.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.sign.SignForgotActivity;
import com.alnoren.meta.module.user.sign.SignInActivity;
import com.alnoren.meta.module.user.sign.SignUpActivity;
import com.alnoren.meta.view.EditClearSendCodeLayout;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.model.eventmodels.EventBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign in, sign up and forgot password, from the sign-in screen the app routes to.
 */
public class UserSignTest extends AppTestBase {

    /**
     * Two users: the first signs in with its login name and password, the second has only a mobile
     * and a password.
     */
    static final String SEED = "{\"user\":[{\"id\":\"u100000123456\",\"mobile\":\"13812345678\",\"loginName\":\"13812345678\","
            + "\"loginPwd\":\"abc123\",\"nickname\":\"Alice\"},{\"id\":\"u2\",\"mobile\":\"13700000000\",\"loginPwd\":\"zzz999\"}]}";

    /** Text of the newest tip dialog (UITipDialog). */
    static String tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null-safe at each step: no dialog yet, or a latest dialog without the tip message view,
        // both give null instead of throwing.
        TextView t = d == null ? null : d.findViewById(com.lw.baselibrary.R.id.dialog_tip_msg);
        return t == null ? null : t.getText().toString();
    }

    static Map<String, Object> userByMobile(Iterable<Map<String, Object>> users, String mobile) {
        // Compares through String.valueOf, so a record without a mobile reads as "null" rather
        // than throwing; the first match wins and no match returns null.
        for (Map<String, Object> u : users) if (mobile.equals(String.valueOf(u.get("mobile")))) return u;
        return null;
    }

    private SignInActivity openSignIn(boolean reLogin) {
        // openLogin starts the sign-in screen rather than returning it, so its intent is taken
        // from the started-activity queue and launched here.
        SPUtilHelper.openLogin(reLogin);
        return launch(SignInActivity.class, waitForStartedActivity());
    }

    /** Records the tags of the events the app posts. */
    public static class Announcements {
        final java.util.List<String> tags = new java.util.ArrayList<>();

        @Subscribe
        public void onEvent(EventBean bean) {
            tags.add(bean.getTag());
        }
    }

    @Test
    public void signInSavesSessionAndReopensMain() throws Exception {
        startServer(SEED);
        Announcements events = new Announcements();
        EventBus.getDefault().register(events);
        SignInActivity signIn = openSignIn(true);
        type(signIn, R.id.edt_username, "13812345678");
        type(signIn, R.id.edt_password, "abc123");
        signIn.findViewById(R.id.btn_confirm).performClick();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertEquals("u100000123456", SPUtilHelper.getUserId());
        assertTrue(SPUtilHelper.isLogin());
        assertEquals("13812345678", SPUtilHelper.getUserLoginName());
        // Unregistering before the checks keeps this subscriber from outliving the test even when
        // an assertion fails next.
        EventBus.getDefault().unregister(events);
        // A successful sign-in is expected to post both the plain and the socket sign-in tags.
        assertTrue(events.tags.contains("user_sign_in_suc"));
        assertTrue(events.tags.contains("user_sign_in_suc_socket"));
    }

    @Test
    public void signUpWithSmsCodeRegistersAndSignsIn() throws Exception {
        startServer(SEED);
        SignInActivity signIn = openSignIn(false);
        signIn.findViewById(R.id.tv_to_sign_up).performClick();
        SignUpActivity up = launch(SignUpActivity.class, waitForStartedActivity());
        type(up, R.id.edt_mobile, "13900001111");
        ((EditClearSendCodeLayout) up.findViewById(R.id.edt_code)).getSendCodeBtn().performClick();
        waitUntil(() -> server.smsCode("13900001111", "C_REG_MOBILE") != null);
        // the send button counts down, disabled, from 60 seconds
        android.widget.Button send = ((EditClearSendCodeLayout) up.findViewById(R.id.edt_code)).getSendCodeBtn();
        // Once the code is sent the button turns disabled and its text starts at 60; the wait also
        // lets the send finish before the code is typed.
        waitUntil(() -> !send.isEnabled() && send.getText().toString().startsWith("60"));
        type(up, R.id.edt_code, server.smsCode("13900001111", "C_REG_MOBILE"));
        type(up, R.id.edt_password, "abc123");
        type(up, R.id.edt_re_password, "abc123");
        type(up, R.id.edt_invite_code, "777777");
        // The first confirm, with the terms unticked, only shows the tip dialog; ticking iv_agree
        // lets the second confirm register and open the main screen.
        up.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请阅读并同意条款", tip());
        up.findViewById(R.id.iv_agree).performClick();
        up.findViewById(R.id.btn_confirm).performClick();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        Map<String, Object> u = userByMobile(server.records("user"), "13900001111");
        // The typed invite code is stored on the new user as userReferee, and the new user's id
        // becomes the session's user id.
        assertEquals("777777", u.get("userReferee"));
        assertEquals(u.get("id"), SPUtilHelper.getUserId());
        assertEquals(up.getString(R.string.register_succ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordResetsItWithSmsCode() throws Exception {
        startServer(SEED);
        SignInActivity signIn = openSignIn(false);
        signIn.findViewById(R.id.tv_forget).performClick();
        Intent intent = waitForStartedActivity();
        // The sign-in screen's forgot link opens the reset screen with dataSign "1".
        assertEquals("1", intent.getStringExtra("dataSign"));
        SignForgotActivity forgot = launch(SignForgotActivity.class, intent);
        type(forgot, R.id.edt_mobile, "13812345678");
        ((EditClearSendCodeLayout) forgot.findViewById(R.id.edt_code)).getSendCodeBtn().performClick();
        waitUntil(() -> server.smsCode("13812345678", "FORGET_LOGINPWD") != null);
        type(forgot, R.id.edt_code, server.smsCode("13812345678", "FORGET_LOGINPWD"));
        type(forgot, R.id.edt_password, "new456");
        type(forgot, R.id.edt_re_password, "new456");
        forgot.findViewById(R.id.btn_confirm).performClick();
        waitUntil(forgot::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The reset writes the new password to the server record without signing the user in.
        assertEquals("new456", userByMobile(server.records("user"), "13812345678").get("loginPwd"));
        assertFalse(SPUtilHelper.isLogin());
    }
}
