package com.lw.baselibrary.api;

import java.util.List;

/**
 * One page of records: {"pageNum":1,"pageSize":10,"total":23,"pages":3,"list":[...]}.
 */
public class ResponseInListModel<T> {

    private int pageNum;
    private int pageSize;
    private int total;
    private int pages;
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getList() {
        return list;
    }
}
