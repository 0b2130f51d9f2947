/*
 * Shows the trade-password dialog for the given Activity and passes the entered password string to
 * the caller's OnConfirmListener when the positive button is pressed.
 */
package com.alnoren.meta.util;

import android.app.Activity;

import com.alnoren.meta.view.TradePwdDialog;

/**
 * 交易安全密码
 */
public class TradePwdHelper {

    private Activity context;

    public TradePwdHelper(Activity context){
        this.context=context;
    }

    public interface OnConfirmListener{
        void onConfirm(String txPw);
    }

    public void showPwdDialog(OnConfirmListener listener) {
        TradePwdDialog dialog=new TradePwdDialog(context);
        dialog.setOnNegativeListener(null).setOnPositiveListener((view, txPw) -> {
            listener.onConfirm(txPw);
        });
        dialog.show();
    }

}
