/*
 * Describes one article category with its id, icon, display name and location, all plain strings
 * with no logic.
 */
package com.alnoren.meta.bean;

/**
 * An article category.
 */
public class ArticleTypeBean {

    /**
     * Kept as a string, so comparisons against other ids must use equals.
     */
    private String id;
    private String icon;
    private String name;
    private String location;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
