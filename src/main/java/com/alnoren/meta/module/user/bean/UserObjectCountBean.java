package com.alnoren.meta.module.user.bean;

/**
 * How many moments the user holds.
 */
public class UserObjectCountBean {

    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
