/*
 * Holds one tab's key, label and selection flag, where selection starts false. Each setter returns
 * this, so a tab can be built in one chain, such as new
 * TabBean().setKey("k").setName("Hot").setSelect(true).
 */
package com.alnoren.meta.bean;

public class TabBean {

    private String key;
    private String name;
    private boolean isSelect = false;

    public String getKey() {
        return key;
    }

    public TabBean setKey(String key) {
        this.key = key;
        return this;
    }

    public String getName() {
        return name;
    }

    public TabBean setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public TabBean setSelect(boolean select) {
        isSelect = select;
        return this;
    }


}
