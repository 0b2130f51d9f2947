/*
 * Holds only the list field of a page response; the paging counts shown in the sample have no
 * fields here.
 */
package com.lw.baselibrary.api;

import java.util.List;

/**
 * One page of records: {"pageNum":1,"pageSize":10,"total":23,"pages":3,"list":[...]}.
 */
public class ResponseInListModel<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
