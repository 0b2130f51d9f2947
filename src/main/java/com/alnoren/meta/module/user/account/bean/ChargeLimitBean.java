/*
 * Plain mutable holder for one preset charge option. Callers set the select flag to mark the
 * picked option, and nothing here keeps two options from both being selected.
 */
package com.alnoren.meta.module.user.account.bean;

/**
 * A preset charge amount (key) and its label (value).
 */
public class ChargeLimitBean {

    private String key;
    private String value;
    private boolean select;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
