/*
 * Describes one moment within a period: its cover, price, status, names and attached files. Only
 * the nested FileListBean implements Serializable, so a file entry can be passed on its own while
 * this object cannot be passed whole.
 */
package com.alnoren.meta.module.home_n.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A moment (collection) inside a period: cover, price, status and its files.
 */
public class HomeObjectBean {

    private String coverFileUrl;
    private String status;
    private String id;
    /**
     * The price is kept as a string, so it is shown as given and must be parsed before any
     * arithmetic.
     */
    private String price;
    /**
     * A local display flag that defaults to false; it is not derived from the other fields.
     */
    private boolean show;
    private String name;
    /**
     * showName is a separate display name kept alongside name; this class does not relate the two.
     */
    private String showName;
    /**
     * May be null; each entry's type tells whether address is a picture or other media.
     */
    private List<FileListBean> fileList;

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    /**
     * One file of a moment: type (0 picture, others media), address and the first frame for videos.
     */
    public static class FileListBean implements Serializable {

        /**
         * A text code compared as a string, so "0" must match exactly.
         */
        private String type;
        private String address;
        /**
         * The first frame of a video, used in place of address where a still image is needed; it
         * may be null for pictures.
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
    }
}
