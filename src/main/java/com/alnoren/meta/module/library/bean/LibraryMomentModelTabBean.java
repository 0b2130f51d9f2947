/*
 * Describes one library filter tab as a name, a type key and a selection flag, with no logic
 * beyond field access.
 */
package com.alnoren.meta.module.library.bean;

/**
 * A filter tab of the library: name, key and whether it is selected.
 */
public class LibraryMomentModelTabBean {

    private boolean select;
    private String type;
    private String name;

    /**
     * Sets all three fields. The argument order is select, name, type, while the fields are
     * declared select, type, name, so swapping the two strings compiles silently.
     */
    public LibraryMomentModelTabBean(boolean select, String name, String type) {
        this.select = select;
        this.name = name;
        this.type = type;
    }

    /**
     * Leaves select at its default false, so a tab built this way starts unselected.
     */
    public LibraryMomentModelTabBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
