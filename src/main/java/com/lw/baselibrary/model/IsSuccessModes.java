package com.lw.baselibrary.model;

/**
 * 只返回操作是否成功的接口数据 {"isSuccess":true}
 */
public class IsSuccessModes {

    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
