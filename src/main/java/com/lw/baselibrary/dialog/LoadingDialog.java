/*
 * A Dialog showing the loading layout that the back key and outside taps cannot close, so only
 * code dismisses it.
 */
package com.lw.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lw.baselibrary.R;

/**
 * 加载中：一个不能取消的小框，中间转圈
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.BaseTipDialogStyle);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
