/*
 * Shows a centered password-entry dialog built from a data-binding layout and shared through a
 * static instance that build() replaces only when a different activity is passed. Callers chain
 * setOnNegativeListener and setOnPositiveListener to wire the cancel and confirm views, and both
 * dismiss before calling back. show() clears the previous entry each time, so a reused instance
 * starts empty. onCreate and show do nothing while the activity is null or finishing.
 */
package com.alnoren.meta.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.DialogFppTradePwdBinding;

public class TradePwdDialog extends Dialog {

    /**
     * Inflated in the constructor with no parent, so the listener setters can run before onCreate
     * attaches the root as content.
     */
    private final DialogFppTradePwdBinding mBinding;
    private Activity mActivity;
    /**
     * Holds the last dialog returned by build(), so repeated calls for one activity get the same
     * dialog.
     */
    public static TradePwdDialog dialog;

    public TradePwdDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_fpp_trade_pwd, null, false);
        init();
    }

    /**
     * Returns one shared instance. It is rebuilt when a different activity is passed; later calls
     * with the same activity return the dialog bound to it.
     */
    public static TradePwdDialog build(Activity activity) {
        // The check compares references, so a recreated activity is a different object and gets a
        // new dialog.
        if (dialog == null || dialog.mActivity != activity) {
            dialog = new TradePwdDialog(activity);
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null || mActivity.isFinishing())
            return;
        int width = DisplayHelper.getScreenWidth(mActivity);
        setContentView(mBinding.getRoot());
        // The width is 90% of the screen width, e.g. 1080 px gives 972 px, and the height wraps
        // the content.
        getWindow().setLayout((int) (width * 0.9f), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        // The back key can cancel, but touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // Any exception while showing is only printed, so callers never see a failure.
        try {
            if (mActivity == null || mActivity.isFinishing())
                return;
            mBinding.myPVPsw.clean();//清空旧密码
            super.show();
            // This runs after super.show() so the window exists and the keyboard opens with the
            // dialog.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void init() {

    }


    /**
     * A null listener still installs a handler, so the cancel view always dismisses; the method
     * returns this for chaining.
     */
    public TradePwdDialog setOnNegativeListener(NegativeListener negativeListener) {
        if (negativeListener == null) {
            mBinding.tvCancel.setOnClickListener(v -> dismiss());
        } else {
            mBinding.tvCancel.setOnClickListener(v -> {
                dismiss();
                negativeListener.onSuccer(v);
            });
        }
        return this;
    }

    public TradePwdDialog setOnPositiveListener(PositiveListener positiveListener) {
        if (positiveListener == null) {
            mBinding.tvConfirm.setOnClickListener(v -> dismiss());
        } else {
            mBinding.tvConfirm.setOnClickListener(v -> {
                // Empty input keeps the dialog open and shows a toast instead of calling back.
                if (TextUtils.isEmpty(mBinding.myPVPsw.getText())) {
                    ToastUtil.show(mActivity, "请输入支付密码");
                } else {
                    dismiss();
                    positiveListener.onSuccer(mBinding.tvConfirm, mBinding.myPVPsw.getText());
                }

            });
        }
        return this;
    }

    public interface NegativeListener {
        void onSuccer(View view);
    }

    public interface PositiveListener {
        void onSuccer(View view, String pwd);
    }
}
