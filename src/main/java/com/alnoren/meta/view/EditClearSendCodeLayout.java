/*
 * Builds a code input row with the same clear behaviour as EditClearLayout, reusing its
 * EditTextAttrs and ClearWatcher. It adds a send button that this class only exposes: callers get
 * it through getSendCodeBtn, attach their own click handling, and read the typed code through
 * getText.
 */
package com.alnoren.meta.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alnoren.meta.R;
import com.alnoren.meta.databinding.LayoutEditClearSendCodeBinding;

/**
 * A code input line with a clear button and the button that sends the SMS code.
 */
public class EditClearSendCodeLayout extends LinearLayout {

    private LayoutEditClearSendCodeBinding mBinding;

    public EditClearSendCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_edit_clear_send_code, this, true);
        EditClearLayout.EditTextAttrs.apply(context, attrs, mBinding.edt);
        // Emptying the field makes the shared watcher hide the clear button again.
        mBinding.ivClear.setOnClickListener(v -> mBinding.edt.setText(""));
        mBinding.edt.addTextChangedListener(new EditClearLayout.ClearWatcher(mBinding.ivClear));
    }

    public Button getSendCodeBtn() {
        return mBinding.btnSend;
    }

    public String getText() {
        return mBinding.edt.getText().toString();
    }
}
