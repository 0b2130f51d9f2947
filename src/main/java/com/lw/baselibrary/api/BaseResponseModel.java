package com.lw.baselibrary.api;

/**
 * The server's answer: {"code":"200","errorCode":"","errorInfo":"","data":{...}}. A code other
 * than {@link #SUCCESS} is a refusal, told by errorCode and errorInfo; {@link #SESSION_GONE}
 * means the token is missing or no longer valid.
 */
public class BaseResponseModel<T> {

    public static final String SUCCESS = "200";
    public static final String SESSION_GONE = "401";

    private String code;
    private String errorCode;
    private String errorInfo;
    private T data;

    public String getCode() {
        return code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public T getData() {
        return data;
    }
}
