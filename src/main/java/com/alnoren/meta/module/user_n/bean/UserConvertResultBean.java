package com.alnoren.meta.module.user_n.bean;

/**
 * Answer of exchange_code/exchange: success flag and reason.
 */
public class UserConvertResultBean {

    private String successFlag;
    private String reason;

    public String getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(String successFlag) {
        this.successFlag = successFlag;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
