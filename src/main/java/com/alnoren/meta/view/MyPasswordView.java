package com.alnoren.meta.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alnoren.meta.R;
import com.alnoren.meta.databinding.LayoutMyPsswordViewBinding;

/**
 * Six boxes for a numeric trade password: the digits typed in the (transparent) input behind them
 * show as dots, one per box.
 */
public class MyPasswordView extends FrameLayout {

    private static final int LENGTH = 6;

    private LayoutMyPsswordViewBinding mBinding;
    private TextView[] mBoxes;

    public MyPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_my_pssword_view, this, true);
        mBoxes = new TextView[]{mBinding.tv1, mBinding.tv2, mBinding.tv3, mBinding.tv4, mBinding.tv5, mBinding.tv6};
        mBinding.edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mBinding.edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mBinding.edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDots(s.length());
            }
        });
        // A tap on any box puts the cursor in the input.
        setOnClickListener(v -> mBinding.edt.requestFocus());
    }

    private void showDots(int count) {
        for (int i = 0; i < mBoxes.length; i++) {
            mBoxes[i].setText(i < count ? "●" : "");
        }
    }

    /** The digits typed so far. */
    public String getText() {
        return mBinding.edt.getText().toString();
    }

    /** Empties the input and the boxes. */
    public void clean() {
        mBinding.edt.setText("");
    }
}
