package com.lw.baselibrary.api;

import java.util.List;

/**
 * The server's answer when its data is a list: {"code":"200","errorCode":"","errorInfo":"",
 * "data":[...]}. Codes as in {@link BaseResponseModel}.
 */
public class BaseResponseListModel<T> {

    private String code;
    private String errorCode;
    private String errorInfo;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public List<T> getData() {
        return data;
    }
}
