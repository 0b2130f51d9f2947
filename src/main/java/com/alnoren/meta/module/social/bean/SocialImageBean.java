package com.alnoren.meta.module.social.bean;

/**
 * A local picture in the picture chooser and whether it is checked.
 */
public class SocialImageBean {

    private boolean check;
    private String url;

    public SocialImageBean(String url) {
        this.url = url;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
