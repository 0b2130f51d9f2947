/*
 * Drives the settings screens end to end against a seeded test server. Each test signs in as u1,
 * walks from one activity to the next, fills in forms and clicks buttons, then checks both the
 * screens and the records the server has stored. The first test covers addresses (region picker,
 * edit, default, delete), the second receiving accounts of three channels, the third pay ways
 * confirmed with an SMS code, and the fourth a rejected real-name application sent again with new
 * photos. Lists are refreshed by pausing and resuming their activity, and results that arrive
 * later are awaited with waitUntil.
 */
package com.alnoren.meta.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.UserSettingActivity;
import com.alnoren.meta.module.user.setting.BankListActivity;
import com.alnoren.meta.module.user.setting.UserAddressActivity;
import com.alnoren.meta.module.user.setting.UserAddressDetailActivity;
import com.alnoren.meta.module.user.setting.UserBankCardActivity;
import com.alnoren.meta.module.user.setting.UserBankCardDetailActivity;
import com.alnoren.meta.module.user.setting.UserMerchantApplyActivity;
import com.alnoren.meta.module.user.setting.UserMerchantResultActivity;
import com.alnoren.meta.module.user.setting.UserPayWayActivity;
import com.alnoren.meta.module.user.setting.UserPayWaySetActivity;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.activitys.ImageSelectActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings' address, receiving-account, pay-way and real-name screens.
 */
public class UserSettingAccountsTest extends AppTestBase {

    /**
     * The signed-in user seeded into every test. Its mobile number is the one the pay-way test
     * looks SMS codes up under.
     */
    private static final String USER = "\"user\":[{\"id\":\"u1\",\"token\":\"t1\",\"loginName\":\"13800000001\",\"mobile\":\"13800000001\",\"nickname\":\"amy\",\"identifyStatus\":\"3\"}]";

    /** Settings as the Mine tab opens it. */
    private UserSettingActivity settings(String seed) throws Exception {
        // An empty seed adds no resource and leaves no dangling comma: settings("") sends
        // {"user":[...]}, and any other seed follows the user list after a comma.
        startServer("{" + USER + (seed.isEmpty() ? "" : "," + seed) + "}");
        signIn("u1", "t1");
        UserSettingActivity set = launch(UserSettingActivity.class, null);
        // tv_mobile is filled only once the user has loaded, so the wait keeps tests from clicking
        // a Settings screen that is not ready.
        waitUntil(() -> !((TextView) set.findViewById(R.id.tv_mobile)).getText().toString().isEmpty());
        return set;
    }

    /**
     * Returns the first stored record of the resource whose field, turned into text with
     * String.valueOf, equals value, so a number stored as a number still matches its text; a
     * missing field reads as "null". When nothing matches it fails the test instead of returning
     * null, which lets callers chain get on the result.
     */
    private Map<String, Object> record(String resource, String field, String value) {
        for (Map<String, Object> r : server.records(resource)) {
            if (value.equals(String.valueOf(r.get(field)))) {
                return r;
            }
        }
        throw new AssertionError("no " + resource + " with " + field + "=" + value);
    }

    @Test
    public void addressesAreAddedWithTheRegionPickerEditedMadeDefaultAndDeleted() throws Exception {
        // Two addresses (a1 is the default) and a small region tree: provinces p1 and p2, cities
        // c1 and c2 under p1, and districts d1 and d2 under c1. Each level the picker walks
        // through therefore has exactly two rows.
        UserSettingActivity set = settings("\"address\":["
                + "{\"id\":\"a1\",\"userId\":\"u1\",\"name\":\"张三\",\"phone\":\"13900000001\",\"province\":\"广东省\",\"city\":\"广州市\",\"county\":\"天河区\",\"address\":\"体育西路1号\",\"isDefault\":\"1\"},"
                + "{\"id\":\"a2\",\"userId\":\"u1\",\"name\":\"李四\",\"phone\":\"13900000002\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"county\":\"西湖区\",\"address\":\"文三路2号\",\"isDefault\":\"0\"}],"
                + "\"area\":[{\"id\":\"p1\",\"pid\":\"0\",\"name\":\"广东省\"},{\"id\":\"p2\",\"pid\":\"0\",\"name\":\"浙江省\"},"
                + "{\"id\":\"c1\",\"pid\":\"p1\",\"name\":\"深圳市\"},{\"id\":\"c2\",\"pid\":\"p1\",\"name\":\"广州市\"},"
                + "{\"id\":\"d1\",\"pid\":\"c1\",\"name\":\"南山区\"},{\"id\":\"d2\",\"pid\":\"c1\",\"name\":\"福田区\"}]");
        set.findViewById(R.id.ll_address).performClick();
        ActivityController<UserAddressActivity> listCtl = next(UserAddressActivity.class);
        UserAddressActivity list = listCtl.get();
        RecyclerView rv = list.findViewById(R.id.rv);
        waitUntil(() -> count(rv) == 2);
        // A row shows province, city and county in front of the street, so stripping 广东省广州市天河区
        // from a1's row must leave only its street.
        assertEquals("体育西路1号", text(row(rv, 0), R.id.tv_address).replace("广东省广州市天河区", ""));

        // Add: the region is required, then picked level by level.
        list.findViewById(R.id.btn_confirm).performClick();
        UserAddressDetailActivity add = next(UserAddressDetailActivity.class).get();
        type(add, R.id.edt_name, "王五");
        type(add, R.id.edt_phone, "13900000003");
        type(add, R.id.edt_address, "科技园3号");
        add.findViewById(R.id.btn_confirm).performClick();
        // Saving with no region chosen is refused with a toast whose text is the location field's
        // hint.
        assertEquals(((TextView) add.findViewById(R.id.tv_location)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.ll_location).performClick();
        // Each level taps row 0: 广东省 (p1), then 深圳市 (c1), then 南山区 (d1). This gives the location
        // text checked below and countyId d1 on the stored record.
        for (int level = 0; level < 3; level++) {
            // picker is null until the dialog has a view, so this single wait covers both the
            // dialog appearing and the level's two rows loading.
            waitUntil(() -> picker(add) != null && count(picker(add)) == 2);
            String name = text(row(picker(add), 0), R.id.tv_address);
            if (level < 2) {
                RecyclerView before = picker(add);
                row(before, 0).performClick();
                // picker is looked up again on each call, and the next level counts as loaded once
                // row 0 no longer shows the name just tapped. The last level is tapped without
                // such a wait.
                waitUntil(() -> !name.equals(text(row(picker(add), 0), R.id.tv_address)));
            } else {
                row(picker(add), 0).performClick();
            }
        }
        assertEquals("广东省 深圳市 南山区", ((TextView) add.findViewById(R.id.tv_location)).getText().toString());
        add.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> added = record("address", "name", "王五");
        assertEquals("d1", added.get("countyId"));
        assertEquals("u1", added.get("userId"));
        // Pausing and resuming the list makes it load again, and the added address takes it from
        // two rows to three.
        listCtl.pause().resume();
        waitUntil(() -> count(rv) == 3);

        // Edit the second address.
        row(rv, 1).findViewById(R.id.tv_modify).performClick();
        UserAddressDetailActivity edit = next(UserAddressDetailActivity.class).get();
        assertEquals("李四", ((EditText) edit.findViewById(R.id.edt_name)).getText().toString());
        type(edit, R.id.edt_name, "李四四");
        edit.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The edit changes a2 itself. The final count of two, after one delete out of three, shows
        // that no extra record was added.
        assertEquals("李四四", record("address", "id", "a2").get("name"));
        listCtl.pause().resume();
        waitUntil(() -> "李四四".equals(text(row(rv, 1), R.id.tv_name)));

        // Make it the default, then delete the first after confirming.
        row(rv, 1).findViewById(R.id.ll_setDefault).performClick();
        // The default is checked on the server only, where a2's isDefault turns to "1".
        waitUntil(() -> "1".equals(record("address", "id", "a2").get("isDefault")));
        row(rv, 0).findViewById(R.id.tv_delete).performClick();
        // Deleting asks first. tip finds the showing dialog by its message, and its positive
        // button confirms.
        tip("确定要删除该地址吗?").findViewById(R.id.dialog_common_positive).performClick();
        waitUntil(() -> count(rv) == 2);
        // Three addresses less the deleted one leave two, both on the server and in the list, with
        // the edited 李四四 at the top.
        assertEquals(2, server.records("address").size());
        assertEquals("李四四", text(row(rv, 0), R.id.tv_name));
    }

    @Test
    public void receivingAccountsOfEachKindAreAddedEditedAndDeleted() throws Exception {
        // The channels in the order the bank list shows them: Alipay (b1), WeChat (b2) and the
        // bank ICBC (b3). The seeded accounts are k1, an Alipay account of type 0, and k2, an ICBC
        // card of type 40.
        String banks = "{\"id\":\"b1\",\"bankName\":\"支付宝\",\"bankCode\":\"ALIPAY\",\"logo\":\"ali.png\"},"
                + "{\"id\":\"b2\",\"bankName\":\"微信\",\"bankCode\":\"WECHAT\",\"logo\":\"wx.png\"},"
                + "{\"id\":\"b3\",\"bankName\":\"工商银行\",\"bankCode\":\"ICBC\",\"logo\":\"icbc.png\"}";
        UserSettingActivity set = settings("\"channel_bank\":[" + banks + "],\"bankcard\":["
                + "{\"id\":\"k1\",\"userId\":\"u1\",\"status\":\"1\",\"type\":\"0\",\"channelBankId\":\"b1\",\"channelBank\":{\"id\":\"b1\",\"bankName\":\"支付宝\",\"bankCode\":\"ALIPAY\"},\"bankName\":\"支付宝\",\"bankCode\":\"ALIPAY\",\"bankUserName\":\"amy\",\"bankcardNumber\":\"amy@ali\"},"
                + "{\"id\":\"k2\",\"userId\":\"u1\",\"status\":\"1\",\"type\":\"40\",\"channelBankId\":\"b3\",\"channelBank\":{\"id\":\"b3\",\"bankName\":\"工商银行\",\"bankCode\":\"ICBC\"},\"bankName\":\"工商银行\",\"bankCode\":\"ICBC\",\"bankUserName\":\"amy\",\"subbranch\":\"西湖支行\",\"bankcardNumber\":\"6222000011112222\"}]");
        set.findViewById(R.id.ll_bank).performClick();
        ActivityController<UserBankCardActivity> listCtl = next(UserBankCardActivity.class);
        RecyclerView rv = listCtl.get().findViewById(R.id.rv);
        waitUntil(() -> count(rv) == 2);
        // Row 1 is the seeded card k2, shown with its full number.
        assertEquals("6222000011112222", text(row(rv, 1), R.id.tv_number));

        // Alipay (the first channel, preselected), WeChat and a bank card picked from the bank list.
        String[][] adds = {{"0", "amy@alipay", ""}, {"1", "amy_wx", ""}, {"2", "6222000033334444", "滨江支行"}};
        for (String[] add : adds) {
            listCtl.get().findViewById(R.id.btn_confirm).performClick();
            UserBankCardDetailActivity detail = next(UserBankCardDetailActivity.class).get();
            // The form fills in the channel name after it opens, so this wait comes before any
            // click or typing.
            waitUntil(() -> "支付宝".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
            if (!"0".equals(add[0])) {
                detail.findViewById(R.id.ll_bank).performClick();
                BankListActivity pick = next(BankListActivity.class).get();
                RecyclerView banksRv = pick.findViewById(R.id.rv);
                // Picking a row closes the list, and the pick reaches the form. Row 1 is stored as
                // type 1 (WeChat) and row 2 as a card of channel b3, as checked after the loop.
                assertEquals(3, count(banksRv));
                row(banksRv, Integer.parseInt(add[0])).performClick();
                assertTrue(pick.isFinishing());
            }
            type(detail, R.id.edt_name, "amy");
            type(detail, R.id.edt_card, add[1]);
            if (!add[2].isEmpty()) {
                type(detail, R.id.edt_subbranch, add[2]);
            }
            detail.findViewById(R.id.btn_confirm).performClick();
            // Saving closes the form. The list is refreshed only after all three accounts are
            // added.
            waitUntil(detail::isFinishing);
        }
        assertEquals("0", record("bankcard", "bankcardNumber", "amy@alipay").get("type"));
        assertEquals("1", record("bankcard", "bankcardNumber", "amy_wx").get("type"));
        assertEquals("b3", record("bankcard", "bankcardNumber", "6222000033334444").get("channelBankId"));
        listCtl.pause().resume();
        // Two seeded accounts plus three added make five rows.
        waitUntil(() -> count(rv) == 5);

        // Edit the seeded Alipay account, then delete the bank card after confirming.
        row(rv, 0).findViewById(R.id.ll_edit).performClick();
        UserBankCardDetailActivity edit = next(UserBankCardDetailActivity.class).get();
        assertEquals("支付宝账号", ((TextView) edit.findViewById(R.id.tv_accountName)).getText().toString());
        type(edit, R.id.edt_card, "amy2@ali");
        edit.findViewById(R.id.btn_confirm).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("amy2@ali", record("bankcard", "id", "k1").get("bankcardNumber"));
        listCtl.pause().resume();
        waitUntil(() -> "amy2@ali".equals(text(row(rv, 0), R.id.tv_number)));
        row(rv, 1).findViewById(R.id.ll_del).performClick();
        // The delete confirmation is not the tip dialog: it has its own hint and confirm views, so
        // the latest shown dialog is taken directly.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该收款账户?", ((TextView) confirm.findViewById(R.id.tv_hint)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> count(rv) == 4);
        assertEquals("收款账户已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.records("bankcard").size());
    }

    @Test
    public void payWaysAreListedAddedWithAnSmsCodeAndEdited() throws Exception {
        // PW1 is an Alipay pay way (type 0) and PW2 a bank card (type 2). WeChat has none yet, so
        // its row adds a pay way while the Alipay row edits one.
        startServer("{" + USER + ",\"pay_way\":[{\"userId\":\"u1\",\"code\":\"PW1\",\"type\":\"0\",\"realName\":\"amy\",\"bankName\":\"支付宝\",\"bankcardNumber\":\"amy@alipay.com\"},"
                + "{\"userId\":\"u1\",\"code\":\"PW2\",\"type\":\"2\",\"realName\":\"amy\",\"bankName\":\"工商银行\",\"subbranch\":\"西湖支行\",\"bankcardNumber\":\"6222000011112222\"}]}");
        signIn("u1", "t1");
        // The SMS-code lookups below use this same number, saved here as the login name.
        SPUtilHelper.saveUserLoginName("13800000001");
        // Nothing in the app opens it: started directly.
        ActivityController<UserPayWayActivity> listCtl = Robolectric.buildActivity(UserPayWayActivity.class).setup();
        UserPayWayActivity list = listCtl.get();
        waitUntil(() -> "工商银行 (62****222)".equals(text(list.getWindow().getDecorView(), R.id.tv_bc)));
        assertEquals("支付宝 (am****com)", text(list.getWindow().getDecorView(), R.id.tv_zfb));

        // Add WeChat, with the SMS code for adding.
        list.findViewById(R.id.ll_wx).performClick();
        UserPayWaySetActivity add = next(UserPayWaySetActivity.class).get();
        type(add, R.id.edt_name, "amy");
        type(add, R.id.edt_way, "amy_wx");
        // The code has to be requested first. The test waits until the server holds one for the
        // number, then types that same code.
        add.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> server.smsCode("13800000001", "802050") != null);
        type(add, R.id.edt_sms, server.smsCode("13800000001", "802050"));
        add.findViewById(R.id.btn_confirm).performClick();
        // Success shows a tip dialog, and confirming it closes the set screen.
        waitUntil(() -> tip("添加成功") != null);
        tip("添加成功").findViewById(R.id.dialog_common_positive).performClick();
        assertTrue(add.isFinishing());
        // WeChat is stored as type 1, next to Alipay's 0 and the bank card's 2.
        assertEquals("1", record("pay_way", "bankcardNumber", "amy_wx").get("type"));
        listCtl.pause().resume();
        waitUntil(() -> text(list.getWindow().getDecorView(), R.id.tv_wx).startsWith("微信 (am****"));

        // Edit the Alipay one, shown first as stored.
        list.findViewById(R.id.ll_zfb).performClick();
        UserPayWaySetActivity edit = next(UserPayWaySetActivity.class).get();
        // The edit form is prefilled with the stored, unmasked number.
        waitUntil(() -> "amy@alipay.com".equals(((EditText) edit.findViewById(R.id.edt_way)).getText().toString()));
        type(edit, R.id.edt_way, "amy2@alipay.com");
        edit.findViewById(R.id.btn_send).performClick();
        // Editing asks for its own code, filed under a different key from the one used when
        // adding.
        waitUntil(() -> server.smsCode("13800000001", "802052") != null);
        type(edit, R.id.edt_sms, server.smsCode("13800000001", "802052"));
        edit.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> tip("修改成功") != null);
        assertEquals("amy2@alipay.com", record("pay_way", "code", "PW1").get("bankcardNumber"));
        // Two seeded plus one added make three. The edit changed PW1 in place.
        assertEquals(3, server.records("pay_way").size());
    }

    @Test
    public void failedRealNameApplicationIsPrefilledResubmittedWithPhotosAndAwaitsReview() throws Exception {
        // Status 3 with a remark is a rejected application. The form opens prefilled and shows the
        // remark as the failure reason.
        UserSettingActivity set = settings("\"identify_order\":[{\"id\":\"i1\",\"userId\":\"u1\",\"status\":\"3\",\"realName\":\"王小明\","
                + "\"idNo\":\"110101199001011234\",\"remark\":\"照片模糊\",\"frontImage\":\"f.png\",\"backImage\":\"b.png\",\"faceImage\":\"h.png\"}]");
        set.findViewById(R.id.ll_realName).performClick();
        ActivityController<UserMerchantApplyActivity> applyCtl = next(UserMerchantApplyActivity.class);
        UserMerchantApplyActivity apply = applyCtl.get();
        waitUntil(() -> "失败原因：照片模糊".equals(((TextView) apply.findViewById(R.id.tv_reason)).getText().toString()));
        assertEquals("王小明", ((EditText) apply.findViewById(R.id.edt_name)).getText().toString());

        // Three new photos, each chosen on the image picker from a slot the user sees.
        int[] slots = {R.id.iv_front, R.id.iv_back, R.id.ll_hold};
        for (int i = 0; i < slots.length; i++) {
            View slot = apply.findViewById(slots[i]);
            // Each slot must be laid out and visible, so the click goes to a slot the user could
            // actually tap.
            assertTrue(slot.isShown() && slot.getWidth() > 0 && slot.getHeight() > 0);
            slot.performClick();
            // The click starts the image picker for a result. The test answers it directly with a
            // file path instead of running the picker.
            Intent pickIntent = shadowOf(apply).getNextStartedActivityForResult().intent;
            assertEquals(ImageSelectActivity.class.getName(), pickIntent.getComponent().getClassName());
            // A tiny file for each slot, whose last byte is the slot index, so that the three
            // uploads differ.
            java.io.File photo = java.io.File.createTempFile("id" + i, ".png");
            java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            shadowOf(apply).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().putExtra(ImageSelectActivity.RESULT_PATH, photo.getPath()));
        }
        // The new name lets record find the resubmitted order. The ID number is left as prefilled
        // and must be sent unchanged.
        type(apply, R.id.edt_name, "王晓明");
        type(apply, R.id.edt_note, "已换清晰照片");
        apply.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> tip("提交成功") != null);
        Map<String, Object> order = record("identify_order", "realName", "王晓明");
        assertEquals("110101199001011234", order.get("idNo"));
        for (String image : new String[]{"frontImage", "backImage", "faceImage"}) {
            String url = String.valueOf(order.get(image));
            // Each image must now be a URL on the test server and must not end in the old f.png,
            // which shows the new photos were uploaded.
            assertTrue(url, url.startsWith(server.baseUrl()) && !url.endsWith("f.png"));
        }
        // Confirming the success tip opens the result page, which shows the submitted name, the
        // waiting hint and the note.
        tip("提交成功").findViewById(R.id.dialog_common_positive).performClick();
        UserMerchantResultActivity result = next(UserMerchantResultActivity.class).get();
        waitUntil(() -> "王晓明".equals(((TextView) result.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("您的申请平台已收到，请耐心等待审核", ((TextView) result.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals("已换清晰照片", ((TextView) result.findViewById(R.id.tv_note)).getText().toString());

        // Settings, opened again, show the application under review and its row opens the result page.
        UserSettingActivity again = launch(UserSettingActivity.class, null);
        waitUntil(() -> "实名中".equals(((TextView) again.findViewById(R.id.tv_realName)).getText().toString()));
        again.findViewById(R.id.ll_realName).performClick();
        next(UserMerchantResultActivity.class);
    }

    /** The showing tip dialog (CommonDialog) with this message, or null. */
    private static Dialog tip(String message) {
        // The list holds dialogs shown during the test, some of which may since have been
        // dismissed, so only a dialog still showing counts. Dialogs without the tip's content
        // view, such as the account-delete confirmation, are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.dialog_common_content);
            if (d.isShowing() && content != null && message.equals(content.getText().toString())) {
                return d;
            }
        }
        // Returning null instead of failing lets callers poll tip inside waitUntil until the
        // dialog appears.
        return null;
    }

    /** The list of the region picker shown over the address form. */
    private static RecyclerView picker(FragmentActivity activity) {
        // The first attached dialog fragment that has a view is taken as the picker. It stays null
        // until the picker is shown, which the level loop waits out.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        return null;
    }
}
