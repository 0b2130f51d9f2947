/*
 * Runs an Alipay payment on a background thread and reports the outcome through a listener. aliPay
 * stores the listener in a static field and starts a thread that calls PayTask.payV2. That thread
 * posts the result map to a static Handler, which reads the status and calls onSuccess or
 * onFailure.
 */
package com.alnoren.meta.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lw.baselibrary.utils.LogUtil;

import java.util.Map;

/**
 * 支    持：支付宝
 */
public class AlipayUtil {
    private static Activity mActivity;
    public static AlipayResultInterface mInterface;
    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * first loads this class.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
            //支付结果
            String payResult = aliPayResult.getResult();

            //判断支付状态
            String resultStatus = aliPayResult.getResultStatus();

            LogUtil.e("memo = "+aliPayResult.getMemo());
            LogUtil.e("payResult = "+payResult);
            LogUtil.e("resultStatus = "+resultStatus);

            // Only status 9000 counts as success. Any other status goes to onFailure together with
            // the result text.
            if (TextUtils.equals(resultStatus, "9000")) {
                mInterface.onSuccess();
            } else {
                //其他状态值则为支付失败
                mInterface.onFailure(resultStatus, payResult);
            }
        }
    };

    /**
     * 支付宝支付
     */
    public static void aliPay(Activity activity, final String orderInfo, AlipayResultInterface mInterface) {
        // An empty order string returns without starting a thread or calling the listener.
        if (TextUtils.isEmpty(orderInfo)) {
            return;
        }

        mActivity = activity;
        // The listener is static, so a second payment started before the first result arrives
        // replaces it.
        AlipayUtil.mInterface = mInterface;
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    public interface AlipayResultInterface {
        void onSuccess();

        void onFailure(String resultinfo, String resultmsg);
    }
}
