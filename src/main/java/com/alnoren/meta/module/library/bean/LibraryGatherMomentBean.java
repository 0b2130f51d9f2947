package com.alnoren.meta.module.library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Moments picked for a gathering: its id and the chosen codes.
 */
public class LibraryGatherMomentBean implements Serializable {

    private String id;
    private List<String> codeList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }
}
