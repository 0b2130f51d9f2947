/*
 * Receives the SDK's payment callback and turns it into an EventBus event for whichever screen
 * listens for the payment result. onCreate creates the handle with the pay app id and passes the
 * launching intent to it, and onNewIntent does the same for later intents. Only pay-command
 * responses are examined, and the activity finishes after any response. No layout is set, so
 * nothing is drawn.
 */
package com.alnoren.meta.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lw.baselibrary.appmanager.AppConfig;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWx();
    }

    private void initWx() {
        api = WXAPIFactory.createWXAPI(this, AppConfig.WX_CALL_BACK_APP_ID_PAY, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types only close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Code 0 posts wx_pay_suc, while -2 and every other code post wx_pay_fail, so
            // listeners get one of two tags per pay response. For -2 a toast is also shown, and
            // for the rest errStr is logged.
            if (resp.errCode == 0) {
                EventBus.getDefault().post(new EventBean().setTag("wx_pay_suc"));
            } else if (resp.errCode == -2) {
                EventBus.getDefault().post(new EventBean().setTag("wx_pay_fail"));
                ToastUtil.show(this, "您已取消付款!");
            } else {
                EventBus.getDefault().post(new EventBean().setTag("wx_pay_fail"));
                Log.e("err ", String.valueOf(resp.errStr));
            }
            finish();
        } else {
            finish();
        }
    }
}
