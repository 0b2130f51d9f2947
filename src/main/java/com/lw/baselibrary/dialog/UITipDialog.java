/*
 * Static helpers that build a short-lived tip dialog. Each public method picks an icon type and
 * listener and calls show. show inflates the tip layout, sets the icon and message, shows the
 * dialog, and posts an auto-dismiss on the main thread after SHOW_TIME milliseconds. The returned
 * Dialog lets callers dismiss it earlier.
 */
package com.lw.baselibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lw.baselibrary.R;

/**
 * 提示框：显示一句话（成功 / 失败 / 提示），约 1.5 秒后自动关闭，关闭时回调
 */
public class UITipDialog {

    /** 自动关闭的时间 */
    public static final long SHOW_TIME = 1500;

    /**
     * Icon types chosen by the public methods; any other value falls to the no-icon branch.
     */
    private static final int TYPE_NO_ICON = 0;
    private static final int TYPE_INFO = 1;
    private static final int TYPE_SUCCESS = 2;
    private static final int TYPE_FAIL = 3;

    public static Dialog showInfoNoIcon(Context context, String msg) {
        return show(context, msg, TYPE_NO_ICON, null);
    }

    public static Dialog showInfo(Context context, String msg) {
        return show(context, msg, TYPE_INFO, null);
    }

    public static Dialog showInfo(Context context, String msg, DialogInterface.OnDismissListener listener) {
        return show(context, msg, TYPE_INFO, listener);
    }

    public static Dialog showSuccess(Context context, String msg) {
        return show(context, msg, TYPE_SUCCESS, null);
    }

    public static Dialog showSuccess(Context context, String msg, DialogInterface.OnDismissListener listener) {
        return show(context, msg, TYPE_SUCCESS, listener);
    }

    public static Dialog showFail(Context context, String msg) {
        return show(context, msg, TYPE_FAIL, null);
    }

    /**
     * 界面已结束时不显示（也不回调）
     */
    private static Dialog show(Context context, String msg, int type, DialogInterface.OnDismissListener listener) {
        // Returns null instead of a dialog here, so callers must allow a null result.
        if (context == null) {
            return null;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ui_tip, null, false);
        TextView tvIcon = view.findViewById(R.id.dialog_tip_icon);
        TextView tvMsg = view.findViewById(R.id.dialog_tip_msg);
        // Each typed case sets a one-character icon and shows it; TYPE_NO_ICON reaches default and
        // hides the icon view.
        switch (type) {
            case TYPE_INFO:
                tvIcon.setText("!");
                tvIcon.setVisibility(View.VISIBLE);
                break;
            case TYPE_SUCCESS:
                tvIcon.setText("\u2713");
                tvIcon.setVisibility(View.VISIBLE);
                break;
            case TYPE_FAIL:
                tvIcon.setText("\u2715");
                tvIcon.setVisibility(View.VISIBLE);
                break;
            default:
                tvIcon.setVisibility(View.GONE);
                break;
        }
        // A null message becomes empty text.
        tvMsg.setText(TextUtils.isEmpty(msg) ? "" : msg);

        final Dialog dialog = new Dialog(context, R.style.BaseTipDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The listener also runs on the auto-dismiss and on a user cancel, since both go through
        // dismiss.
        dialog.setOnDismissListener(listener);
        dialog.show();
        // Runs on the main looper whatever thread the caller is on. The posted task stays queued
        // if the dialog closes earlier, and the isShowing check then makes it do nothing.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the window went away with its activity
                }
            }
        }, SHOW_TIME);
        return dialog;
    }
}
