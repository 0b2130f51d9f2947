/*
 * Wraps one configuration value returned by the server as a single nullable string.
 */
package com.alnoren.meta.bean;

/**
 * One configuration entry from config/public/aList.
 */
public class SystemParameterModel {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
