/*
 * Walks the money screens reached from the Mine tab of a signed-in user: CNY and diamond balances
 * with their bills and bill filter, charging, withdrawing with fees and records, the invite page
 * with its QR code and poster, the help center, and the about page with its update dialog. Each
 * test seeds the test server with one user plus the tables it needs, then drives real activities
 * through the inherited next, launch, text, row and count helpers. The private helpers search view
 * trees and shown dialogs by visible text, so dialog taps go by wording rather than ids, and
 * dictionary writes data-dictionary rows to the local LitePal store.
 */
package com.alnoren.meta.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.AMainUserFragment2;
import com.alnoren.meta.module.user.UserAboutActivity;
import com.alnoren.meta.module.user.UserHelpCenterActivity;
import com.alnoren.meta.module.user.UserSettingActivity;
import com.lw.baselibrary.appmanager.CdRouteHelper;
import com.alnoren.meta.module.user.UserInviteActivity;
import com.alnoren.meta.module.user.account.ChargeActivity;
import com.alnoren.meta.module.user.account.ChargeResultActivity;
import com.alnoren.meta.module.user.account.UserAccountActivity;
import com.alnoren.meta.module.user.account.WithdrawActivity;
import com.alnoren.meta.module.user.account.WithdrawRecordActivity;
import com.alnoren.meta.module.user.account.WithdrawResultActivity;
import com.alnoren.meta.module.user.setting.UserBankCardActivity;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.alnoren.meta.module.user.account.UserAccountBillActivity;
import com.alnoren.meta.module.user.account.UserAccountBillDetailActivity;
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.model.eventmodels.EventBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Balance and bills, charge, withdraw, invite, help center and about.
 */
public class UserAccountMoneyTest extends AppTestBase {

    /**
     * The user has invite code INV888, trade password 123456 and identifyStatus "1"; the invite
     * and withdraw tests rely on the first two.
     */
    private static final String USER = "\"user\":[{\"id\":\"u1\",\"token\":\"t1\",\"loginName\":\"13800000001\",\"mobile\":\"13800000001\",\"nickname\":\"amy\",\"inviteCode\":\"INV888\",\"tradePwd\":\"123456\",\"identifyStatus\":\"1\"}]";

    /** The Mine tab of the main screen, signed in. */
    private View mine(String seed) throws Exception {
        // An empty seed adds no comma, so the JSON stays valid: mine("") serves the user table
        // alone.
        startServer("{" + USER + (seed.isEmpty() ? "" : "," + seed) + "}");
        signIn("u1", "t1");
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new EventBean().setTag("main_set_current_item").setValue1(MainActivity.MODULE_MINE));
        // Idling lets the posted tab switch run, so the Mine fragment is attached and has a view
        // before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AMainUserFragment2) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /**
     * Depth-first with the root first: every view of the type, the root included, is appended to
     * out in layout order, and the same list is returned so callers can index it.
     */
    private static <V extends View> List<V> views(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** The showing dialog holding a text view with exactly this text, or null. */
    private static Dialog dialogWith(String text) {
        // Only dialogs still showing and with a window are searched; the first whose tree holds a
        // TextView of exactly this text is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                for (TextView t : views(d.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
                    if (text.equals(t.getText().toString())) {
                        return d;
                    }
                }
            }
        }
        return null;
    }

    private static void click(Dialog d, String text) {
        for (TextView t : views(d.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (text.equals(t.getText().toString())) {
                t.performClick();
                return;
            }
        }
        // Fails the test when the dialog has no TextView with this exact text, rather than doing
        // nothing.
        throw new AssertionError("no " + text);
    }

    private static void dictionary(String parentKey, String... keyValues) {
        List<DataDictionary> entries = new ArrayList<>();
        // keyValues alternates key and value: ("charge", "充值", "withdraw", "提现") makes two
        // entries; an odd count throws ArrayIndexOutOfBoundsException when the last key's value is
        // read.
        for (int i = 0; i < keyValues.length; i += 2) {
            DataDictionary d = new DataDictionary();
            d.setParentKey(parentKey);
            d.setKey(keyValues[i]);
            d.setValue(keyValues[i + 1]);
            entries.add(d);
        }
        DataSupport.saveAll(entries);
    }

    @Test
    public void balanceBillsFilterAndDetailForCnyAndDiamonds() throws Exception {
        // Three CNY bills are seeded newest first plus one diamond bill; the middle CNY bill, a
        // withdrawal of -10.00, moves the balance from 60.50 to 50.50.
        View mine = mine("\"account\":[{\"userId\":\"u1\",\"currency\":\"CNY\",\"availableAmount\":\"100.50\",\"frozenAmount\":\"20.00\"},"
                + "{\"userId\":\"u1\",\"currency\":\"diamond\",\"availableAmount\":\"300\"}],"
                + "\"jour\":[{\"userId\":\"u1\",\"currency\":\"CNY\",\"type\":\"1\",\"bizCategory\":\"charge\",\"bizNote\":\"充值\",\"transAmount\":\"50.00\",\"preAmount\":\"50.50\",\"postAmount\":\"100.50\",\"remark\":\"支付宝充值\",\"createDatetime\":\"1700000000000\"},"
                + "{\"userId\":\"u1\",\"currency\":\"CNY\",\"type\":\"1\",\"bizCategory\":\"withdraw\",\"bizNote\":\"提现\",\"transAmount\":\"-10.00\",\"preAmount\":\"60.50\",\"postAmount\":\"50.50\",\"remark\":\"\",\"createDatetime\":\"1690000000000\"},"
                + "{\"userId\":\"u1\",\"currency\":\"CNY\",\"type\":\"1\",\"bizCategory\":\"charge\",\"bizNote\":\"充值\",\"transAmount\":\"60.50\",\"preAmount\":\"0\",\"postAmount\":\"60.50\",\"remark\":\"\",\"createDatetime\":\"1680000000000\"},"
                + "{\"userId\":\"u1\",\"currency\":\"diamond\",\"type\":\"1\",\"bizType\":\"gift\",\"bizNote\":\"赠送\",\"transAmount\":\"300\",\"preAmount\":\"0\",\"postAmount\":\"300\",\"createDatetime\":\"1680000000000\"}]");
        // The category dictionary is written before the bills screen opens, so its filter picker
        // can list the two categories.
        dictionary("cny_jour_biz_category", "charge", "充值", "withdraw", "提现");

        mine.findViewById(R.id.ll_accountPoint).performClick();
        UserAccountActivity cny = next(UserAccountActivity.class).get();
        RecyclerView rv = cny.findViewById(R.id.rv);
        // The list and the balance load separately, so both conditions are awaited together.
        waitUntil(() -> count(rv) == 3 && "100.50".equals(text(cny, R.id.tv_balance)));
        assertEquals("冻结中的金额：20.00元", text(cny, R.id.tv_withdrawAmount));
        // Row 1 is the withdrawal, so the list keeps the seeded newest-first order; row 0 carries
        // the Alipay remark.
        assertEquals("-10.00", text(row(rv, 1), R.id.tv_transAmount));
        assertEquals("支付宝充值", text(row(rv, 0), R.id.tv_remark));

        row(rv, 1).performClick();
        UserAccountBillDetailActivity detail = next(UserAccountBillDetailActivity.class).get();
        assertEquals("60.50", text(detail, R.id.tv_preAmount));
        assertEquals("50.50", text(detail, R.id.tv_postAmount));

        // All bills, filtered by a category from the dictionary.
        cny.findViewById(R.id.tv_more).performClick();
        UserAccountBillActivity bills = next(UserAccountBillActivity.class).get();
        RecyclerView billsRv = bills.findViewById(R.id.rv);
        waitUntil(() -> count(billsRv) == 3);
        // The title bar's right action opens the picker dialog; its first ListView lists the two
        // dictionary categories, position 1 being withdraw, and the confirm button is found by its
        // text.
        bills.topTitleViewRightClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView first = views(picker.getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        assertEquals(2, first.getAdapter().getCount());
        first.performItemClick(null, 1, 1);
        click(picker, "确定");
        // The filter reaches the server as bizCategory withdraw in a jour/my/page request body and
        // leaves the one withdrawal row.
        waitUntil(() -> count(billsRv) == 1);
        assertEquals("提现", text(row(billsRv, 0), R.id.tv_bizNote));
        assertTrue(server.requests().stream().anyMatch(r -> r[0].endsWith("jour/my/page") && r[1].contains("\"bizCategory\":\"withdraw\"")));

        // Diamonds: no frozen amount, their own bills.
        mine.findViewById(R.id.ll_accountDiamond).performClick();
        UserAccountActivity diamond = next(UserAccountActivity.class).get();
        RecyclerView drv = diamond.findViewById(R.id.rv);
        // The diamond account shows 300 with only its own bill, under its own title.
        waitUntil(() -> count(drv) == 1 && "300".equals(text(diamond, R.id.tv_balance)));
        assertEquals("我的钻石", text(diamond, R.id.tv_title));
    }

    @Test
    public void chargeThroughAlipayFailsUnpaidAndWechatIsNotInstalled() throws Exception {
        // Two payment channels, Alipay first and WeChat second, and two preset amounts from the
        // charge.amount dictionary.
        View mine = mine("\"account\":[{\"userId\":\"u1\",\"currency\":\"CNY\",\"availableAmount\":\"8.00\",\"frozenAmount\":\"0\"}],"
                + "\"channel_bank\":[{\"id\":\"p1\",\"bizType\":\"0\",\"bankCode\":\"1\",\"bankName\":\"支付宝\"},"
                + "{\"id\":\"p2\",\"bizType\":\"0\",\"bankCode\":\"2\",\"bankName\":\"微信\"}]");
        dictionary("charge.amount", "100", "100", "200", "200");
        mine.findViewById(R.id.ll_accountPoint).performClick();
        UserAccountActivity account = next(UserAccountActivity.class).get();
        account.findViewById(R.id.ll_charge).performClick();
        ChargeActivity charge = next(ChargeActivity.class).get();
        RecyclerView amounts = charge.findViewById(R.id.rv_limit);
        RecyclerView ways = charge.findViewById(R.id.rv);
        waitUntil(() -> count(ways) == 2 && "8.00元".equals(text(charge, R.id.tv_balance)));
        assertEquals(2, count(amounts));
        // The first preset fills the amount field, which cannot be edited; tapping the second
        // preset replaces it with 200.
        assertEquals("100", text(charge, R.id.edt_amount));
        assertTrue(!charge.findViewById(R.id.edt_amount).isEnabled());
        row(amounts, 1).findViewById(R.id.tv_amount).performClick();
        assertEquals("200", text(charge, R.id.edt_amount));

        // Tapping the chosen way again leaves none chosen.
        row(ways, 0).performClick();
        charge.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // WeChat is not installed here.
        row(ways, 1).performClick();
        charge.findViewById(R.id.btn_confirm).performClick();
        // The toast is awaited rather than read at once, since it appears only after the tap's
        // work finishes.
        waitUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // Alipay answers unpaid: the result page shows the failure.
        row(ways, 0).performClick();
        charge.findViewById(R.id.btn_confirm).performClick();
        ChargeResultActivity result = next(ChargeResultActivity.class).get();
        assertEquals("交易失败", text(result, R.id.tv_result));
        // Two pay records are expected by now; the second holds the 200 amount, status "0" for
        // unpaid and channelType "1", while the result screen reports the failed trade.
        List<Map<String, Object>> orders = server.records("pay_record");
        assertEquals(2, orders.size());
        assertEquals("200", orders.get(1).get("amount"));
        assertEquals("0", orders.get(1).get("status"));
        assertEquals("1", orders.get(1).get("channelType"));
    }

    @Test
    public void withdrawToAnAccountChosenFromTheListWithTheFeeAsTypedAndItsRecords() throws Exception {
        // Card template filled by String.format in this order: card id, type, channel bank id,
        // bank name, number; k1 and k2 are two Alipay accounts on channel w1 and k3 a bank card on
        // w2.
        String card = "{\"id\":\"%s\",\"userId\":\"u1\",\"status\":\"1\",\"type\":\"%s\",\"channelBank\":{\"id\":\"%s\",\"logo\":\"l.png\"},\"bankName\":\"%s\",\"bankcardNumber\":\"%s\"}";
        // The rule's fee of 0.006 is taken as a share of the amount; of the two seeded records one
        // was approved and one rejected with a note.
        View mine = mine("\"account\":[{\"userId\":\"u1\",\"currency\":\"CNY\",\"availableAmount\":\"100.00\",\"frozenAmount\":\"0\"}],"
                + "\"channel_bank\":[{\"id\":\"w1\",\"bankCode\":\"ALIPAY\",\"bankName\":\"支付宝\"},{\"id\":\"w2\",\"bankCode\":\"BANK\",\"bankName\":\"银行卡\"}],"
                + "\"bankcard\":[" + String.format(card, "k1", "0", "w1", "支付宝", "amy@ali") + "," + String.format(card, "k2", "0", "w1", "支付宝", "amy2@ali") + ","
                + String.format(card, "k3", "40", "w2", "工商银行", "6222000011112222") + "],"
                + "\"withdraw_rule\":[{\"currency\":\"CNY\",\"type\":\"withdraw\",\"freeFeeFlag\":\"0\",\"withdrawFeeType\":\"1\",\"withdrawFee\":\"0.006\",\"withdrawRule\":\"每日可提现一次\"}],"
                + "\"withdraw\":[{\"userId\":\"u1\",\"amount\":\"10\",\"fee\":\"0.06\",\"bankName\":\"支付宝\",\"bankcardNumber\":\"amy@ali\",\"status\":\"1\",\"statusName\":\"审核通过\",\"applyDatetime\":\"1700000000000\"},"
                + "{\"userId\":\"u1\",\"amount\":\"20\",\"bankName\":\"工商银行\",\"status\":\"2\",\"statusName\":\"审核不通过\",\"approveNote\":\"信息有误\",\"applyDatetime\":\"1690000000000\"}]");
        // Waits until loading the user has set the local trade-password flag before the withdraw
        // screen is opened.
        waitUntil(SPUtilHelper::isTradepwdFlag);
        mine.findViewById(R.id.ll_accountPoint).performClick();
        UserAccountActivity account = next(UserAccountActivity.class).get();
        account.findViewById(R.id.ll_withdraw).performClick();
        WithdrawActivity withdraw = next(WithdrawActivity.class).get();
        RecyclerView ways = withdraw.findViewById(R.id.rv);
        // Only the two channel banks are listed as ways, not the three cards.
        waitUntil(() -> count(ways) == 2 && "100.00".equals(text(withdraw, R.id.tv_balance))
                && "每日可提现一次".equals(text(withdraw, R.id.tv_withdrawRule)));

        // The records.
        withdraw.findViewById(R.id.tv_record).performClick();
        WithdrawRecordActivity records = next(WithdrawRecordActivity.class).get();
        RecyclerView recordsRv = records.findViewById(R.id.rv);
        waitUntil(() -> count(recordsRv) == 2);
        // Records show the bank name with the account number in brackets, newest first; the
        // rejected one carries its approve note.
        assertEquals("支付宝(amy@ali)", text(row(recordsRv, 0), R.id.tv_name));
        assertEquals("信息有误", text(row(recordsRv, 1), R.id.tv_approveNote));

        // Alipay: its first account, then another chosen from the accounts list.
        row(ways, 0).performClick();
        // Choosing the Alipay way selects its first account, k1; the accounts list then shows all
        // three cards, and tapping row 1 finishes it and hands k2 back.
        waitUntil(() -> "amy@ali".equals(text(withdraw, R.id.tv_number)));
        withdraw.findViewById(R.id.ll_bankCard).performClick();
        UserBankCardActivity pick = next(UserBankCardActivity.class).get();
        RecyclerView cards = pick.findViewById(R.id.rv);
        waitUntil(() -> count(cards) == 3);
        row(cards, 1).performClick();
        assertTrue(pick.isFinishing());
        assertEquals("amy2@ali", text(withdraw, R.id.tv_number));

        // Input is cut to two decimals with a toast: 12.345 becomes 12.34, and the fee 12.34 ×
        // 0.006 = 0.07404 shows as ¥0.07.
        type(withdraw, R.id.edt_amount, "12.345");
        assertEquals("最大两位小数", ShadowToast.getTextOfLatestToast());
        assertEquals("12.34", text(withdraw, R.id.edt_amount));
        assertEquals("手续费：¥0.07", text(withdraw, R.id.tv_fee));
        type(withdraw, R.id.edt_pwd, "123456");
        withdraw.findViewById(R.id.btn_confirm).performClick();
        WithdrawResultActivity result = next(WithdrawResultActivity.class).get();
        assertEquals("支付宝(amy2@ali)", text(result, R.id.tv_name));
        assertEquals("12.34元", text(result, R.id.tv_amount));
        // Index 2 is the new application after the two seeded ones; it names card k2, and the
        // balance drops from 100.00 to 87.66 by the amount alone.
        Map<String, Object> applied = server.records("withdraw").get(2);
        assertEquals("k2", applied.get("bankcardId"));
        assertEquals("12.34", applied.get("amount"));
        assertEquals("87.66", server.records("account").get(0).get("availableAmount"));
        withdraw.findViewById(R.id.tv_record).performClick();
        RecyclerView again = next(WithdrawRecordActivity.class).get().findViewById(R.id.rv);
        // Reopened records hold three rows, the new one last at index 2.
        waitUntil(() -> count(again) == 3);
        assertEquals("支付宝(amy2@ali)", text(row(again, 2), R.id.tv_name));
    }

    @Test
    public void aWithdrawAmountBegunWithAPointLeavesTheFee() throws Exception {
        // With no amount typed the fee line shows the rate, 0.006 as 0.60%; a lone point is no
        // number, so the line keeps the rate instead of a computed fee.
        startServer("{" + USER + ",\"account\":[{\"userId\":\"u1\",\"currency\":\"CNY\",\"availableAmount\":\"100.00\",\"frozenAmount\":\"0\"}],"
                + "\"withdraw_rule\":[{\"currency\":\"CNY\",\"type\":\"withdraw\",\"freeFeeFlag\":\"0\",\"withdrawFeeType\":\"1\",\"withdrawFee\":\"0.006\"}]}");
        signIn("u1", "t1");
        WithdrawActivity withdraw = launch(WithdrawActivity.class, null);
        waitUntil(() -> "手续费：0.60%".equals(text(withdraw, R.id.tv_fee)));
        type(withdraw, R.id.edt_amount, ".");
        assertEquals("手续费：0.60%", text(withdraw, R.id.tv_fee));
    }

    /**
     * Native graphics give the QR bitmap real pixels, which the decode below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteShowsTheLinkWithTheCodeAndItsQrCopiesAndShares() throws Exception {
        View mine = mine("\"config\":[{\"type\":\"system\",\"key\":\"invite_url\",\"value\":\"http://meta.example/invite\"},"
                + "{\"type\":\"system\",\"key\":\"wechat_share_appid\",\"value\":\"wx123\"}]");
        // The invite code arrives with the user load; the page is opened only after SPUtilHelper
        // holds it.
        waitUntil(() -> "INV888".equals(SPUtilHelper.getUserInviteCode()));
        mine.findViewById(R.id.ll_invite).performClick();
        UserInviteActivity invite = next(UserInviteActivity.class).get();
        // The link is the invite_url config with the user's code added as an inviteCode query
        // parameter.
        String url = "http://meta.example/invite?inviteCode=INV888";
        waitUntil(() -> url.equals(text(invite, R.id.tv_url)));
        assertEquals("INV888", text(invite, R.id.tv_invite_code));

        // The QR image reads back as the link.
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) invite.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels feed ZXing: RGBLuminanceSource turns them into luminance,
        // HybridBinarizer into black and white, and QRCodeReader with TRY_HARDER must read back
        // the exact link.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        com.google.zxing.BinaryBitmap binary = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(url, new com.google.zxing.qrcode.QRCodeReader().decode(binary,
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText());

        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        invite.findViewById(R.id.btn_copy).performClick();
        // The copied link is checked with endsWith, so text before the link is allowed; the code
        // button copies the code alone.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(url));
        assertTrue(dialogWith("复制成功") != null);
        invite.findViewById(R.id.btn_copy_code).performClick();
        assertEquals("INV888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The share dialog; WeChat is not installed here.
        invite.findViewById(R.id.ll_share).performClick();
        Dialog share = null;
        // The last showing dialog that holds the WeChat row is taken as the share dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            share = d.isShowing() && d.findViewById(R.id.ll_wx) != null ? d : share;
        }
        // performClick returns true only when a click listener ran, so the wait also requires the
        // listener before it accepts the not-installed toast.
        View wx = share.findViewById(R.id.ll_wx);
        // The tap does nothing until the share app id has arrived.
        waitUntil(() -> wx.performClick() && "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        share.dismiss();

        // Save the poster (avatar, name, invite text, code, QR) once storage is granted.
        invite.findViewById(R.id.btn_confirm).performClick();
        // Both storage permissions are granted on the shadow application, then the result is fed
        // to the page under the request code it last asked with, as after a real grant.
        String[] storage = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        invite.onRequestPermissionsResult(shadowOf(invite).getLastRequestedPermission().requestCode, storage,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_GRANTED});
        // Waiting for either outcome stops a failed save from stalling the wait; the next line
        // then requires success.
        waitUntil(() -> dialogWith("保存成功") != null || dialogWith("保存失败") != null);
        assertTrue(dialogWith("保存成功") != null);
        // The poster is expected as the only file, and a non-empty one, in a meta folder under the
        // public Pictures directory.
        java.io.File[] saved = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "meta").listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);
    }

    /**
     * Three published articles: a1 and a2 of type t1, a3 of type t2; the help center and the about
     * page both use them.
     */
    private static final String ARTICLES = "\"article\":[{\"id\":\"a1\",\"typeId\":\"t1\",\"status\":\"1\",\"title\":\"如何充值\",\"content\":\"<p>充值说明</p>\"},"
            + "{\"id\":\"a2\",\"typeId\":\"t1\",\"status\":\"1\",\"title\":\"如何提现\",\"content\":\"<p>提现说明</p>\"},"
            + "{\"id\":\"a3\",\"typeId\":\"t2\",\"status\":\"1\",\"title\":\"用户协议\",\"content\":\"<p>协议</p>\"}]";

    /** The web page screen the last tap opened, with this title and content. */
    private void webPageOpened(String title, String content) {
        // The tap's intent carries the article's title and HTML content in the route helper's
        // extras.
        Intent web = waitForStartedActivity();
        assertEquals(title, web.getStringExtra(CdRouteHelper.DATA_SIGN_TITLE));
        assertEquals(content, web.getStringExtra(CdRouteHelper.DATA_SIGN_CONTENT));
    }

    @Test
    public void helpCenterListsCategoriesWithTheirArticlesAndOpensOne() throws Exception {
        // Two categories at location "0", matching the "0" passed as dataSign below.
        startServer("{" + USER + ",\"article_type\":[{\"id\":\"t1\",\"location\":\"0\",\"status\":\"1\",\"name\":\"账户问题\"},"
                + "{\"id\":\"t2\",\"location\":\"0\",\"status\":\"1\",\"name\":\"平台规则\"}]," + ARTICLES + "}");
        signIn("u1", "t1");
        // As a banner of action "college" opens it.
        UserHelpCenterActivity help = launch(UserHelpCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserHelpCenterActivity.class)
                .putExtra("dataSign", "0").putExtra("dataSign2", "新手学院"));
        RecyclerView rv = help.findViewById(R.id.rv);
        waitUntil(() -> count(rv) == 2);
        assertEquals("平台规则", text(row(rv, 1), R.id.tv_name));
        // Each category row holds its own nested list of articles: two under t1 and one under t2.
        RecyclerView first = row(rv, 0).findViewById(R.id.rv);
        assertEquals(2, count(first));
        assertEquals(1, count((RecyclerView) row(rv, 1).findViewById(R.id.rv)));
        assertEquals("如何提现", text(row(first, 1), R.id.tv_name));
        row(first, 1).performClick();
        webPageOpened("如何提现", "<p>提现说明</p>");
    }

    @Test
    public void aboutFromSettingsShowsArticlesAndOffersTheNewerBuild() throws Exception {
        // One category at location "2" holding a1 and a2, plus android-c configs: build 999,
        // forceUpdate "0", a note and a download address.
        startServer("{" + USER + ",\"article_type\":[{\"id\":\"t1\",\"location\":\"2\",\"status\":\"1\",\"name\":\"关于\"}]," + ARTICLES
                + ",\"config\":[{\"type\":\"android-c\",\"key\":\"build\",\"value\":\"999\"},{\"type\":\"android-c\",\"key\":\"forceUpdate\",\"value\":\"0\"},"
                + "{\"type\":\"android-c\",\"key\":\"note\",\"value\":\"新版本上线\"},{\"type\":\"android-c\",\"key\":\"downloadUrl\",\"value\":\"http://meta.example/app.apk\"}]}");
        signIn("u1", "t1");
        UserSettingActivity set = launch(UserSettingActivity.class, null);
        set.findViewById(R.id.ll_about).performClick();
        UserAboutActivity about = next(UserAboutActivity.class).get();
        RecyclerView rv = about.findViewById(R.id.rv);
        // The article list and the update dialog, found by its note, load separately, so both are
        // awaited.
        waitUntil(() -> count(rv) == 2 && dialogWith("新版本上线") != null);
        assertTrue(text(about, R.id.tv_right).endsWith("版权所有"));
        assertEquals("如何充值", text(row(rv, 0), R.id.tv_title));

        // The optional update opens the download address.
        dialogWith("新版本上线").findViewById(R.id.dialog_common_positive).performClick();
        // The positive button of the optional update starts an ACTION_VIEW intent on the download
        // address.
        Intent download = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://meta.example/app.apk", download.getDataString());

        row(rv, 0).performClick();
        webPageOpened("如何充值", "<p>充值说明</p>");
    }
}
