/*
 * Holds one system notice's id, title, creation time and content as strings. It implements
 * Serializable, so it can be passed as an Intent or Bundle extra, and every field it adds must
 * stay serializable for that to keep working.
 */
package com.alnoren.meta.module.user.bean;

import java.io.Serializable;

/**
 * A system notice (mySms/public/page): title, time and content.
 */
public class NoticeBean implements Serializable {

    private String id;
    private String title;
    private String createDatetime;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
