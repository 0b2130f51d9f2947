package com.alnoren.meta.module.social.bean;

/**
 * One picture in the preview strip and whether it is the one shown.
 */
public class SocialPreviewItemBean {

    private boolean select;
    private String url;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
