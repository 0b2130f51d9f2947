/*
 * LitePal entity holding one dictionary entry: a value under a key, grouped by parentKey, plus a
 * transient check flag for selection lists.
 */
package com.lw.baselibrary.model;

import org.litepal.crud.DataSupport;

/**
 * 数据字典（保存在本地数据库）：parentKey 分组下的 key -> value
 */
public class DataDictionary extends DataSupport {

    private String parentKey;
    private String key;
    private String value;
    /** 列表选择时的选中状态（界面状态，不保存、不解析） */
    private transient boolean check;

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * 选择器显示的文字
     */
    @Override
    public String toString() {
        // Returns value, which may be null, so lists that render items with toString show the
        // value.
        return value;
    }
}
