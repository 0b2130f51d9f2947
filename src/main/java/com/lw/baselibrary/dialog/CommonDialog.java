/*
 * Wraps a Dialog built from one layout. builder must be called first: it inflates the views, hides
 * every optional part and creates mDialog, which all setters then use. Setters make parts visible
 * only when given content. Each button listener dismisses the dialog before calling the optional
 * callback, and the dialog takes 80% of the screen width.
 */
package com.lw.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lw.baselibrary.R;
import com.lw.baselibrary.utils.DisplayHelper;

/**
 * 通用提示框：标题、内容，确定 / 取消 / 中间按钮。点击按钮后关闭并回调。
 * <pre>
 * new CommonDialog(context).builder().setTitle(..).setContentMsg(..)
 *         .setPositiveBtn("确定", v -> ..).setNegativeBtn("取消", v -> .., false).show();
 * </pre>
 */
public class CommonDialog {

    public interface OnPositiveListener {
        void onClick(View view);
    }

    public interface OnNegativeListener {
        void onClick(View view);
    }

    private final Context mContext;
    /**
     * Null until builder runs; every setter and show depend on it.
     */
    private Dialog mDialog;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mBtnPositive;
    private TextView mBtnNegative;
    private TextView mBtnMiddle;
    private View mLineNegative;
    private View mLineMiddle;

    public CommonDialog(Context context) {
        this.mContext = context;
    }

    public CommonDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null, false);
        mTvTitle = view.findViewById(R.id.dialog_common_title);
        mTvContent = view.findViewById(R.id.dialog_common_content);
        mBtnPositive = view.findViewById(R.id.dialog_common_positive);
        mBtnNegative = view.findViewById(R.id.dialog_common_negative);
        mBtnMiddle = view.findViewById(R.id.dialog_common_middle);
        mLineNegative = view.findViewById(R.id.dialog_common_line_negative);
        mLineMiddle = view.findViewById(R.id.dialog_common_line_middle);
        // Everything except the positive button starts hidden, so unused parts take no space.
        mTvTitle.setVisibility(View.GONE);
        mTvContent.setVisibility(View.GONE);
        mBtnNegative.setVisibility(View.GONE);
        mBtnMiddle.setVisibility(View.GONE);
        mLineNegative.setVisibility(View.GONE);
        mLineMiddle.setVisibility(View.GONE);
        // 没有设置确定按钮时，确定按钮只关闭
        mBtnPositive.setOnClickListener(v -> mDialog.dismiss());

        mDialog = new Dialog(mContext, R.style.BaseDialogStyle);
        mDialog.setContentView(view);
        // Cancelable by default; setNegativeBtn can change this.
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            // Width example: a screen 1080 px wide gives (int)(1080 * 0.8f) = 864 px, and the
            // height follows the content.
            window.setLayout((int) (DisplayHelper.getScreenWidth(mContext) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public CommonDialog setTitle(String title) {
        mTvTitle.setText(title);
        // A null or empty title hides the title view.
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setContentMsg(String msg) {
        mTvContent.setText(msg);
        mTvContent.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setPositiveBtn(String text, final OnPositiveListener listener) {
        mBtnPositive.setText(text);
        mBtnPositive.setOnClickListener(v -> {
            // The dialog closes before the callback runs, and a null listener leaves the button as
            // close-only.
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * @param cancelable 能否用返回键、点击外部关闭
     */
    public CommonDialog setNegativeBtn(String text, final OnNegativeListener listener, boolean cancelable) {
        mBtnNegative.setText(text);
        mBtnNegative.setVisibility(View.VISIBLE);
        mLineNegative.setVisibility(View.VISIBLE);
        mBtnNegative.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        // This overrides the cancelable true set in builder, and the last setNegativeBtn call
        // wins.
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CommonDialog setMiddleBtn(String text, final OnPositiveListener listener) {
        mBtnMiddle.setText(text);
        // Shows the middle button and its divider line; without this call both stay hidden.
        mBtnMiddle.setVisibility(View.VISIBLE);
        mLineMiddle.setVisibility(View.VISIBLE);
        mBtnMiddle.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        // Requires builder to have run first, since mDialog is created there.
        mDialog.show();
    }
}
