/*
 * Generic payload for EventBus events. The tag names the event, and the other fields carry
 * whatever data that event needs. Each setter returns this, so an event can be built in one
 * chained expression, and equalsTag lets a receiver test the tag without a null check.
 */
package com.lw.baselibrary.model.eventmodels;

import android.view.View;

import android.text.TextUtils;

/**
 * EventBus 通用事件：tag 区分事件，其余字段按需携带数据。setter 返回自身，可以链式调用。
 */
public class EventBean {

    private String tag;
    private Object value;
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    /**
     * Primitive fields default to 0 and false when not set, so a receiver cannot tell an unset
     * value from a zero or false.
     */
    private int valueInt;
    private boolean valueBol;
    private View view;

    public String getTag() {
        return tag;
    }

    public EventBean setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * tag 是否相同（tag 为空时不相同）
     */
    public boolean equalsTag(String tag) {
        // An event with a null or empty tag matches nothing, and a null argument never matches
        // because String.equals(null) is false.
        return !TextUtils.isEmpty(this.tag) && this.tag.equals(tag);
    }

    public Object getValue() {
        return value;
    }

    public EventBean setValue(Object value) {
        this.value = value;
        return this;
    }

    public String getValue1() {
        return value1;
    }

    public EventBean setValue1(String value1) {
        this.value1 = value1;
        return this;
    }

    public String getValue2() {
        return value2;
    }

    public EventBean setValue2(String value2) {
        this.value2 = value2;
        return this;
    }

    public String getValue3() {
        return value3;
    }

    public EventBean setValue3(String value3) {
        this.value3 = value3;
        return this;
    }

    public String getValue4() {
        return value4;
    }

    public EventBean setValue4(String value4) {
        this.value4 = value4;
        return this;
    }

    public int getValueInt() {
        return valueInt;
    }

    public EventBean setValueInt(int valueInt) {
        this.valueInt = valueInt;
        return this;
    }

    public boolean getValueBol() {
        return valueBol;
    }

    public EventBean setValueBol(boolean valueBol) {
        this.valueBol = valueBol;
        return this;
    }

    public View getView() {
        return view;
    }

    public EventBean setView(View view) {
        this.view = view;
        return this;
    }
}
