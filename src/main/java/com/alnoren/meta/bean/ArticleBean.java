/*
 * Carries one article's title, body and category as plain strings, each null until set.
 */
package com.alnoren.meta.bean;

/**
 * An article (help center, about).
 */
public class ArticleBean {

    private String title;
    /**
     * The body is kept as a single string, and no format is checked here.
     */
    private String content;
    private String typeId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
