/*
 * Holds a chosen moment's id, name and thumbnail as plain strings with getters and setters. Unlike
 * LibraryPackageBean, it is not Serializable.
 */
package com.alnoren.meta.module.library.bean;

/**
 * A moment picked while creating a package: id, name and thumbnail.
 */
public class LibraryPackageContentBean {

    private String thumb;
    private String id;
    private String name;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
