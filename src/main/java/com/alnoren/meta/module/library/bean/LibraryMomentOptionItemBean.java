package com.alnoren.meta.module.library.bean;

/**
 * One option in a chooser: key, display name, selected and selectable.
 */
public class LibraryMomentOptionItemBean {

    private boolean select;
    private String key;
    private String name;
    private boolean canSelect;

    public LibraryMomentOptionItemBean() {
    }

    public LibraryMomentOptionItemBean(String key, String name) {
        this.key = key;
        this.name = name;
        // Nothing in the app marks an option unselectable, so a new option can be chosen.
        this.canSelect = true;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }
}
