/*
 * Describes one entry with an id, a name and two int values, icon and bgColor, built through
 * chained setters.
 */
package com.alnoren.meta.module.user.bean;

public class UserFunBean {
    private String id;
    private int icon;
    private int bgColor;
    private String name;

    public String getId() {
        return id;
    }

    /**
     * Each setter returns this, so an entry can be built in one expression, e.g. new
     * UserFunBean().setId("a").setName("b").
     */
    public UserFunBean setId(String id) {
        this.id = id;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public UserFunBean setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public int getBgColor() {
        return bgColor;
    }

    public UserFunBean setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public String getName() {
        return name;
    }

    public UserFunBean setName(String name) {
        this.name = name;
        return this;
    }
}
