/*
 * Makes an action wait until the user has a trade password. If the saved flag says one is set, the
 * listener runs at once. Otherwise a prompt opens the password setup screen, and the listener
 * waits for a "trade_pwd_set" or "trade_pwd_cancel" EventBus event. Each instance can be used only
 * once, because every outcome ends in clear(), which unregisters it and drops the activity and the
 * listener.
 */
package com.alnoren.merchant.util;

import android.app.Activity;
import android.util.Log;

import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.merchant.module.user.setting.UserTradePwdActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TradePwdPresenter {
    private Activity mActivity;
    private TradePwdInterface mInterface;

    public TradePwdPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        EventBus.getDefault().register(this);
    }

    public void check(TradePwdInterface listener) {
        mInterface = listener;
        if (!SPUtilHelper.isTradepwdFlag()) {
            UITipDialog.showInfo(mActivity, "请先设置支付密码", dialog -> UserTradePwdActivity.open(mActivity));
        } else {
            mInterface.onSuccess();
            clear();
        }
    }

    /**
     * Reads the same flag as check() but shows no prompt and leaves the registration and the
     * listener untouched.
     */
    public boolean checkOnly() {
        return SPUtilHelper.isTradepwdFlag();
    }

    @Subscribe
    public void onEvent(EventBean event) {
        Log.e("onEvent()", event.getTag());
        // Events that arrive before check() has set a listener are ignored here.
        if (mInterface == null) {
            return;
        }
        if (event.equalsTag("trade_pwd_set")) {
            mInterface.onSuccess();
            clear();
        } else if (event.equalsTag("trade_pwd_cancel")) {
            clear();
        }
    }

    public void clear() {
        mActivity = null;
        mInterface = null;
        EventBus.getDefault().unregister(this);
    }
}
