/*
 * Describes one media item of a post: a type, its address, and an optional first address. Three
 * constructors set none, two, or all three of these. It is Serializable, so a list of these can
 * travel in an Intent or Bundle.
 */
package com.alnoren.meta.module.social.bean;

import java.io.Serializable;

/**
 * 社区帖子媒体
 */
public class SocialPicUpBean implements Serializable {

    /** 类型 */
    private String type;
    /** 地址 */
    private String address;
    /**
     * Undocumented and left null unless the three-argument constructor or setFirstAddress supplies
     * it.
     */
    private String firstAddress;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFirstAddress() {
        return firstAddress;
    }

    public void setFirstAddress(String firstAddress) {
        this.firstAddress = firstAddress;
    }


    /**
     * No-argument constructor, so serialisation and JSON mapping can create an empty instance and
     * then fill it through the setters.
     */
    public SocialPicUpBean() {
    }

    public SocialPicUpBean(String type, String address) {
        this.type = type;
        this.address = address;
    }

    public SocialPicUpBean(String type, String address, String firstAddress) {
        this.type = type;
        this.address = address;
        this.firstAddress = firstAddress;
    }
}
