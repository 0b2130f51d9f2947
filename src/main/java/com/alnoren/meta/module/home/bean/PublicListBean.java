/*
 * Pairs a dictionary value with a selection flag so that a list of filter choices can track what
 * is picked.
 */
package com.alnoren.meta.module.home.bean;

/**
 * A dictionary entry offered as a filter choice.
 */
public class PublicListBean {

    private String value;
    /**
     * Defaults to false; it is local UI state and says nothing about the value itself.
     */
    private boolean select;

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
