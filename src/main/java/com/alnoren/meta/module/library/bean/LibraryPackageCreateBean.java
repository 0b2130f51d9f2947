package com.alnoren.meta.module.library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The ids of the moments already chosen, passed to the moment chooser.
 */
public class LibraryPackageCreateBean implements Serializable {

    private List<String> idList;

    public LibraryPackageCreateBean(List<String> idList) {
        this.idList = idList;
    }

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }
}
