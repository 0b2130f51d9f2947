/*
 * Holds the four string fields of a privilege check answer with no logic; nothing here ties
 * errorCode or errorMsg to result, so each is read on its own, and any field never set stays null.
 */
package com.alnoren.meta.module.user.bean;

/**
 * Answer of member_config/valid_memberprivilege: result, error and verification state.
 */
public class UserLevelBean {

    private String result;
    private String errorCode;
    private String identifyStatus;
    private String errorMsg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getIdentifyStatus() {
        return identifyStatus;
    }

    public void setIdentifyStatus(String identifyStatus) {
        this.identifyStatus = identifyStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
