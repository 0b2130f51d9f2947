/*
 * Builds a text input row from a data-bound layout. The constructor inflates the layout into this
 * LinearLayout, copies the XML hint and input type onto the inner EditText, and wires a clear
 * button that empties the field. ClearWatcher hides that button at first, then after every edit
 * shows it only while the text is non-empty. EditTextAttrs reads the two attributes. Both helpers
 * are static nested classes, and the other input rows in this package reuse them.
 */
package com.alnoren.meta.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alnoren.meta.R;
import com.alnoren.meta.databinding.LayoutEditClearBinding;

/**
 * An input line with a clear button shown while it holds text. android:hint and
 * android:inputType are handed to its EditText.
 */
public class EditClearLayout extends LinearLayout {

    private LayoutEditClearBinding mBinding;

    public EditClearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent is true, so the inflated views become children of this layout instead of
        // being returned detached.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_edit_clear, this, true);
        EditTextAttrs.apply(context, attrs, mBinding.edt);
        // Setting empty text fires ClearWatcher.afterTextChanged with length 0, which hides the
        // button again.
        mBinding.ivClear.setOnClickListener(v -> mBinding.edt.setText(""));
        mBinding.edt.addTextChangedListener(new ClearWatcher(mBinding.ivClear));
    }

    public EditText getEditText() {
        return mBinding.edt;
    }

    public String getText() {
        return mBinding.edt.getText().toString();
    }

    /** Shows the clear button only while the line holds text. */
    static class ClearWatcher implements TextWatcher {
        private final View clear;

        ClearWatcher(View clear) {
            this.clear = clear;
            // Starts hidden because afterTextChanged only runs on later edits.
            clear.setVisibility(GONE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing "a" gives length 1 and VISIBLE; deleting it gives length 0 and GONE.
            clear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
        }
    }

    /** Hands the layout's hint and input type to the inner EditText. */
    static class EditTextAttrs {
        static void apply(Context context, AttributeSet attrs, EditText editText) {
            // In the returned array, index 0 is the hint and index 1 the input type, following the
            // order of this attribute array.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
            CharSequence hint = a.getText(0);
            if (hint != null) {
                editText.setHint(hint);
            }
            // 0 is treated as an absent attribute, so the EditText keeps its own input type.
            int inputType = a.getInt(1, 0);
            if (inputType != 0) {
                editText.setInputType(inputType);
            }
            // The TypedArray has to be recycled once read.
            a.recycle();
        }
    }
}
