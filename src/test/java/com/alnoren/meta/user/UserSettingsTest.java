/*
 * Exercises the settings screen of a signed-in user: what it shows, the cancellation notice and
 * sign-out, then changing the phone number and setting a trade password, both confirmed with SMS
 * codes the test server issues. The seed adds two text configs to the shared profile user;
 * settings() builds the common starting state, and code() waits until the server holds the code
 * that a send-button tap requested before reading it.
 */
package com.alnoren.meta.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.AMainUserFragment2;
import com.alnoren.meta.module.user.UserSettingActivity;
import com.alnoren.meta.module.user.setting.UserPhoneActivity;
import com.alnoren.meta.module.user.setting.UserTradePwdActivity;
import com.alnoren.meta.socket.SocketManager;
import com.alnoren.meta.view.EditClearSendCodeLayout;
import com.lw.baselibrary.activitys.WebViewActivity;
import com.lw.baselibrary.appmanager.CdRouteHelper;
import com.lw.baselibrary.appmanager.SPUtilHelper;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings and sign-out from the Mine tab, phone change, trade password.
 */
public class UserSettingsTest extends AppTestBase {

    /**
     * The cancellation config's value is expected to reach the web page screen unchanged as its
     * content.
     */
    static final String SEED = "{" + UserProfileTest.USER + ",\"config\":[{\"type\":\"text\",\"key\":\"cancellation_account_textarea\","
            + "\"value\":\"<p>注销须知</p>\"},{\"type\":\"text\",\"key\":\"customer_service\",\"value\":\"400-000\"}]}";

    /** Signed in as sign-in leaves it (login name saved), with the settings screen open. */
    private UserSettingActivity settings() throws Exception {
        startServer(SEED);
        signIn("u100000123456", "tok1");
        // The login name is saved apart from signIn; the phone-change test later expects it to be
        // replaced by the new number.
        SPUtilHelper.saveUserLoginName("13812345678");
        UserSettingActivity set = launch(UserSettingActivity.class, null);
        TextView mobile = set.findViewById(R.id.tv_mobile);
        // The mobile line fills in only after the user loads, so waiting on it returns a screen
        // with its data in place.
        waitUntil(() -> mobile.getText().length() > 0);
        return set;
    }

    private String code(String mobile, String biz) {
        // smsCode stays null until the send request has reached the server, so the wait covers the
        // asynchronous send; the code is then read again for the caller.
        waitUntil(() -> server.smsCode(mobile, biz) != null);
        return server.smsCode(mobile, biz);
    }

    @Test
    public void settingsShowStatusCancellationTextAndSignOut() throws Exception {
        startServer(SEED);
        signIn("u100000123456", "tok1");
        SocketManager.call(); // as the app's start does for a signed-in user
        AMainUserFragment2 mine = UserProfileTest.mineTab();
        mine.getView().findViewById(R.id.fl_set).performClick();
        UserSettingActivity set = launch(UserSettingActivity.class, waitForStartedActivity());
        TextView mobile = set.findViewById(R.id.tv_mobile);
        waitUntil(() -> mobile.getText().length() > 0);
        // The mobile is masked to its first three and last four digits: 13812345678 shows as
        // 138****5678.
        assertEquals("138****5678", mobile.getText().toString());
        // With identifyStatus "0" and no trade password in the seed, these rows show the
        // pending-verification and set-password texts.
        assertEquals("待实名", ((TextView) set.findViewById(R.id.tv_realName)).getText().toString());
        assertEquals("设置支付密码", ((TextView) set.findViewById(R.id.tv_pwdTrade)).getText().toString());

        set.findViewById(R.id.ll_logoff).performClick();
        Intent web = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("<p>注销须知</p>", web.getStringExtra(CdRouteHelper.DATA_SIGN_CONTENT));

        set.findViewById(R.id.ll_pwd).performClick();
        // The password row opens its screen with dataSign "2"; the forgot-password link of the
        // sign-in screen uses "1".
        assertEquals("2", waitForStartedActivity().getStringExtra("dataSign"));

        // Signing out restarts the main screen, clears the session to an empty user id, and leaves
        // a jpush_record/get_registration_id request among those the server saw.
        set.findViewById(R.id.btn_confirm).performClick();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertFalse(SPUtilHelper.isLogin());
        assertEquals("", SPUtilHelper.getUserId());
        assertTrue(server.requests().stream().anyMatch(r -> r[0].endsWith("jpush_record/get_registration_id")));
    }

    @Test
    public void phoneChangeNeedsBothCodesAndSavesNewLoginName() throws Exception {
        UserSettingActivity set = settings();
        set.findViewById(R.id.ll_phone).performClick();
        UserPhoneActivity phone = launch(UserPhoneActivity.class, waitForStartedActivity());
        assertEquals("138****5678", ((TextView) phone.findViewById(R.id.tv_mobile)).getText().toString());
        EditClearSendCodeLayout oldCode = phone.findViewById(R.id.edt_code);
        EditClearSendCodeLayout newCode = phone.findViewById(R.id.edt_newCode);
        // Both codes share the MODIFY_MOBILE type but are keyed by number: one for the current
        // mobile, one for the new number typed before its send button is tapped.
        oldCode.getSendCodeBtn().performClick();
        ((TextView) oldCode.findViewById(R.id.edt)).setText(code("13812345678", "MODIFY_MOBILE"));
        type(phone, R.id.edt_mobile, "13600002222");
        newCode.getSendCodeBtn().performClick();
        ((TextView) newCode.findViewById(R.id.edt)).setText(code("13600002222", "MODIFY_MOBILE"));
        phone.findViewById(R.id.tv_submit).performClick();
        waitUntil(phone::isFinishing);
        // The change must reach both the locally saved login name and the server record's mobile.
        assertEquals("13600002222", SPUtilHelper.getUserLoginName());
        Map<String, Object> u = server.records("user").get(0);
        assertEquals("13600002222", u.get("mobile"));
    }

    @Test
    public void tradePasswordIsSetWithSmsCodeAndFlagSaved() throws Exception {
        UserSettingActivity set = settings();
        set.findViewById(R.id.ll_pwdTrade).performClick();
        UserTradePwdActivity trade = launch(UserTradePwdActivity.class, waitForStartedActivity());
        ((EditClearSendCodeLayout) trade.findViewById(R.id.edt_code)).getSendCodeBtn().performClick();
        // The code goes to the signed-in mobile with type BIND_TRADEPWD; no number is typed on
        // this screen.
        type(trade, R.id.edt_code, code("13812345678", "BIND_TRADEPWD"));
        type(trade, R.id.edt_password, "123456");
        type(trade, R.id.edt_rePassword, "123456");
        trade.findViewById(R.id.btn_confirm).performClick();
        waitUntil(trade::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Success sets the local trade-password flag as well as the server record's field.
        assertTrue(SPUtilHelper.isTradepwdFlag());
        assertEquals("123456", server.records("user").get(0).get("tradePwd"));
    }
}
