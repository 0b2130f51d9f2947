// Stand-in for Android-PickerView 4.x's wheel view (com.contrarywind), which is not served: an
// entry that gives the pickers the text to show for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
