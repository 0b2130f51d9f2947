package com.alnoren.meta.module.library.bean;

/**
 * A file picked while creating a moment: local path, thumbnail and type.
 */
public class LibraryMomentContentBean {

    private String path;
    private String type;
    private String thumb;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
