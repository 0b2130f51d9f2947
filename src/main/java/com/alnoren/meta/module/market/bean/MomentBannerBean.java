/*
 * Groups what a moment's banner shows: a list of MomentBannerUrlBean entries, a file type string
 * and the owning collection id. It is Serializable so it can be passed whole.
 */
package com.alnoren.meta.module.market.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the banner of a moment shows: its pictures or media and the file type.
 */
public class MomentBannerBean implements Serializable {

    /**
     * Serializing this bean succeeds only if the list and its element type are serializable as
     * well.
     */
    private List<MomentBannerUrlBean> list;
    private String fileType;
    private String collectionId;

    public List<MomentBannerUrlBean> getList() {
        return list;
    }

    public void setList(List<MomentBannerUrlBean> list) {
        this.list = list;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }
}
