package com.alnoren.meta.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入限制：只收数字和一个小数点，小数位最多 digits 位（如 2 时可输入 12.34，不可输入 12.345）。
 * 以 "." 开头时补成 "0."。
 */
public class NumRangeInputFilter implements InputFilter {

    private final int digits;

    public NumRangeInputFilter(int digits) {
        this.digits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 拼出修改后的完整文本再判断
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        int dot = -1;
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c == '.') {
                if (dot >= 0 || digits <= 0) {
                    return "";
                }
                dot = i;
            } else if (c < '0' || c > '9') {
                return "";
            }
        }
        if (dot >= 0 && result.length() - dot - 1 > digits) {
            return "";
        }
        if (dot == 0 && dstart == 0 && source.length() > 0 && source.charAt(start) == '.') {
            return "0" + source.subSequence(start, end);
        }
        return null;
    }
}
