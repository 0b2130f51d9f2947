/*
 * Builds a password row whose eye button switches between hidden and plain text. mVisible holds
 * the current state. setInputType is the one place that changes it, updating the input type,
 * cursor and eye icon together. The click handler calls it with the negated state and then tells
 * the listener. Calling setInputType directly does not notify the listener, so a row driven from
 * another row's listener does not call back into that row.
 */
package com.alnoren.meta.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alnoren.meta.R;
import com.alnoren.meta.databinding.LayoutEditPwdBinding;

/**
 * A password line whose eye button shows or hides the password; a listener hears each change, so
 * a second password line can follow it.
 */
public class EditPwdLayout extends LinearLayout {

    public interface VisibleListener {
        void onVisibleChanged(boolean isVisible);
    }

    private LayoutEditPwdBinding mBinding;
    private boolean mVisible;
    private VisibleListener mVisibleListener;

    public EditPwdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_edit_pwd, this, true);
        EditClearLayout.EditTextAttrs.apply(context, attrs, mBinding.edt);
        // Runs after EditTextAttrs, so an android:inputType from XML is replaced and the row
        // always starts hidden.
        setInputType(false);
        mBinding.ivEye.setOnClickListener(v -> {
            setInputType(!mVisible);
            if (mVisibleListener != null) {
                // mVisible already holds the new state here because setInputType ran first.
                mVisibleListener.onVisibleChanged(mVisible);
            }
        });
    }

    /** Shows the password as plain text when visible, else hides it. */
    public void setInputType(boolean visible) {
        mVisible = visible;
        mBinding.edt.setInputType(InputType.TYPE_CLASS_TEXT
                | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Puts the cursor after the last character, e.g. at 5 for a five-character password, so
        // typing continues at the end after the switch.
        mBinding.edt.setSelection(mBinding.edt.getText().length());
        mBinding.ivEye.setImageResource(visible ? R.mipmap.pwd_visible : R.mipmap.pwd_hidden);
    }

    public void setVisibleListener(VisibleListener listener) {
        mVisibleListener = listener;
    }

    public EditText getEditText() {
        return mBinding.edt;
    }

    public String getText() {
        return mBinding.edt.getText().toString();
    }
}
