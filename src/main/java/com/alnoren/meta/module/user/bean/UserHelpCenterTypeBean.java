/*
 * Groups one help-centre type's id, icon, name and location with its list of ArticleBean entries,
 * all behind plain accessors and with no logic.
 */
package com.alnoren.meta.module.user.bean;

import com.alnoren.meta.bean.ArticleBean;

import java.util.List;

/**
 * A help-centre type with its articles.
 */
public class UserHelpCenterTypeBean {

    private String id;
    private String icon;
    private String typeName;
    private String location;
    /**
     * The setter stores the given list and the getter returns that same reference, with no copy,
     * so changes made through the returned list show in this bean; it is null until set.
     */
    private List<ArticleBean> articleList;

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<ArticleBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleBean> articleList) {
        this.articleList = articleList;
    }
}
