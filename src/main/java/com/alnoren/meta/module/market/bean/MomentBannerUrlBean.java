/*
 * Stores a type, a URL and a first address as three Strings, set together by the constructor and
 * changeable one at a time through the setters.
 */
package com.alnoren.meta.module.market.bean;

import java.io.Serializable;

public class MomentBannerUrlBean implements Serializable {
    private String type;
    private String url;
    private String firstAddress;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFirstAddress() {
        return firstAddress;
    }

    public void setFirstAddress(String firstAddress) {
        this.firstAddress = firstAddress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * As the only constructor, it requires all three values up front for every instance, though
     * any of them may be null.
     */
    public MomentBannerUrlBean(String type, String url, String firstAddress) {
        this.type = type;
        this.url = url;
        this.firstAddress = firstAddress;
    }
}
