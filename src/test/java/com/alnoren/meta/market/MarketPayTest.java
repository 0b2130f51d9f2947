/*
 * Drives MarketPayActivity for order b2 at 20.00 across the channel rows seeded from channel_bank,
 * then across the balance. Each attempt is checked through the toast and the server's pay_record,
 * account and buyout_products records. The failed Alipay order's id is then passed to
 * MarketPayResultActivity to check how that page reports it.
 */
package com.alnoren.meta.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.home_n.HomeObjectBuyResultAct;
import com.alnoren.meta.module.market.MarketPayActivity;
import com.alnoren.meta.module.market.MarketPayResultActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying an order: WeChat is not installed here, Alipay's stand-in answers unpaid (the order
 * is cancelled and its result page tells so), and the balance pays with the trade password.
 */
public class MarketPayTest extends MarketTestBase {

    /**
     * Two sales and two channel rows; Alipay is listed first, so row 0 is Alipay and row 1 is
     * WeChat.
     */
    static final String ORDER = "\"buyout_products\":[{\"id\":\"b1\",\"collectionId\":\"c1\",\"price\":\"10.00\",\"userId\":\"u2\"},"
            + "{\"id\":\"b2\",\"collectionId\":\"c2\",\"price\":\"20.00\",\"userId\":\"u2\"}],"
            + "\"channel_bank\":[{\"bankCode\":\"1\",\"bankName\":\"支付宝\",\"bizType\":\"2\"},{\"bankCode\":\"2\",\"bankName\":\"微信\",\"bizType\":\"2\"}]";

    /**
     * Opens the pay screen for a "moment" order with the given amount and a JSON body holding only
     * the sale id. It returns once both channel rows are attached and the balance is shown, so the
     * clicks on row children and the balance work at once.
     */
    private MarketPayActivity pay(String amount, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketPayActivity.class)
                .putExtra("dataSign", "moment").putExtra("dataSign2", amount).putExtra("dataSign3", "{\"id\":\"" + id + "\"}");
        MarketPayActivity pay = launch(MarketPayActivity.class, intent);
        RecyclerView types = pay.findViewById(R.id.rv);
        waitUntil(() -> count(types) == 2 && types.getChildCount() == 2 && text(pay, "可用：¥500.00") != null);
        return pay;
    }

    @Test
    public void weChatIsMissingAlipayAnswersUnpaidAndTheBalancePays() throws Exception {
        startSignedIn(ORDER);
        MarketPayActivity pay = pay("20.00", "b2");
        RecyclerView types = pay.findViewById(R.id.rv);
        types.getChildAt(1).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        types.getChildAt(0).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Two pay records exist by now; the second, taken below as the Alipay order, holds status
        // "2".
        waitUntil(() -> server.records("pay_record").size() == 2 && "2".equals(server.records("pay_record").get(1).get("status")));
        // The failed channels leave the balance at 500.00.
        assertEquals("500.00", server.records("account").get(0).get("availableAmount"));
        String alipayOrder = (String) server.records("pay_record").get(1).get("id");

        pay.findViewById(R.id.ll_balance).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        Dialog pwd = waitForDialogWith(R.id.myPV_psw);
        edit(pwd.findViewById(R.id.myPV_psw)).setText("123456");
        pwd.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // 500.00 − 20.00 = 480.00.
        assertEquals("480.00", server.records("account").get(0).get("availableAmount"));
        // b2 is gone and b1 is the only sale left.
        assertEquals("b1", server.records("buyout_products").get(0).get("id"));   // b2 is sold
        assertEquals(1, server.records("buyout_products").size());
        // The balance payment is sent with payType "0".
        assertTrue(lastBody("buyout_products/buy").contains("\"payType\":\"0\""));
        Intent result = waitForStartedActivity();
        assertEquals(HomeObjectBuyResultAct.class.getName(), result.getComponent().getClassName());
        assertTrue(pay.isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketPayResultActivity.class)
                .putExtra("dataSign", alipayOrder).putExtra("dataSign2", "2").putExtra("dataSign3", "1").putExtra("dataSign4", "20.00");
        MarketPayResultActivity page = launch(MarketPayResultActivity.class, intent);
        assertNotNull(text(page, "支付宝"));
        // Advances the looper one second so the page's delayed work runs; the page then shows 网络错误
        // next to 支付失败.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> text(page, "网络错误") != null);
        assertNotNull(text(page, "支付失败"));
    }
}
