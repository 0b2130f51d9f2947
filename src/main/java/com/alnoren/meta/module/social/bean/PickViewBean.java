/*
 * Holds a key/value pair for a wheel picker: the picker shows the value, while the key stays
 * available to the code that reads the selection.
 */
package com.alnoren.meta.module.social.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class PickViewBean  implements IPickerViewData {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    /**
     * Setters return this, so a bean can be built in one chained expression.
     */
    public PickViewBean setKey(String key) {
        this.key = key;
        return this;
    }

    public String getValue() {
        return value;
    }

    public PickViewBean setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String getPickerViewText() {
        return value;
    }
}
