/*
 * Holds one banner or notice entry: its display name, picture, click target and extra fields, all
 * kept as strings.
 */
package com.alnoren.meta.bean;

/**
 * A banner or notice from cnavigate/public/list_front. action "1" routes by url to an app screen (BannerClickPresenter), other actions open url as a web page.
 */
public class BannerBean {

    private String name;
    /**
     * The image address that both GuideActivity and BannerImageLoader load.
     */
    private String pic;
    private String url;
    /**
     * Compared as text, so the check for action "1" depends on an exact string match; a null
     * action falls under "other actions".
     */
    private String action;
    private String urlParam;
    private String urlParamName;
    /**
     * Free text carried with the banner; nothing in this class reads it.
     */
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrlParam() {
        return urlParam;
    }

    public void setUrlParam(String urlParam) {
        this.urlParam = urlParam;
    }

    public String getUrlParamName() {
        return urlParamName;
    }

    public void setUrlParamName(String urlParamName) {
        this.urlParamName = urlParamName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
