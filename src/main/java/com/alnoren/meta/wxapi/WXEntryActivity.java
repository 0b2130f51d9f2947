/*
 * Receives results that the WeChat SDK sends back to the app, handles each one and closes. The SDK
 * handle is created in onCreate with the share app id, and onNewIntent reuses it for later
 * intents, so onCreate must run first. A successful response is broadcast on EventBus with the tag
 * wx_auth_res for other screens to react to.
 */
package com.alnoren.meta.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.lw.baselibrary.appmanager.AppConfig;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wx);
        initWx();
    }

    private void initWx() {
        api = WXAPIFactory.createWXAPI(this, AppConfig.WX_CALL_BACK_APP_ID_SHARE, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        System.out.println("resp.errCode=" + resp.errCode);
        // Cancel and denial close quietly; any other error code shows the SDK's errStr as a toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                EventBus.getDefault().post(new EventBean().setTag("wx_auth_res"));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            default:
                ToastUtil.show(this, resp.errStr);
                break;
        }
        // Every response, whatever its code, ends the activity.
        finish();
    }
}
