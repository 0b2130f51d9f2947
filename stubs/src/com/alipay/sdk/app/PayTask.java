// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which is not served and bills real
// money: there is no merchant key here and no way to pass one, so every payment answers unpaid, as
// Alipay does when the user leaves the cashier (resultStatus "6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Would show Alipay's cashier for orderInfo and block until it closes; answers "6001" (cancelled
     * by the user) at once, with the keys resultStatus, result and memo.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
