package com.alnoren.meta.module.user.setting.bean;

/**
 * An area (area/list) in the area chooser and whether it is chosen.
 */
public class AddressBean {

    private boolean select;
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
