package com.alnoren.meta.module.library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of collection/tokenAnalyse: name, content and files of a token to import.
 */
public class LibraryMomentImportAnalyseBean {

    private List<FileListBean> fileList;
    private String name;
    private String content;

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * One file of a moment: type (0 picture, others media), address and the first frame for videos.
     */
    public static class FileListBean implements Serializable {

        private String type;
        private String address;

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
    }
}
