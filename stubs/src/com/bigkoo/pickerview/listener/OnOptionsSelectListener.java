// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which is not served: told the
// index chosen in each column when the options picker is confirmed (0 for an unused column).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
