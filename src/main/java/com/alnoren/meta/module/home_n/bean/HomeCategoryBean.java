/*
 * Holds a category tab's display name and id, both plain strings.
 */
package com.alnoren.meta.module.home_n.bean;

/**
 * A category tab (collection_period/public/category/list).
 */
public class HomeCategoryBean {

    private String name;
    /**
     * The category id is a string, so matching it needs equals.
     */
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
