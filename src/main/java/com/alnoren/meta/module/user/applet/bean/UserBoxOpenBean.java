/*
 * Groups an order id, a success flag and a reason kept as strings, and a single UserBoxBean under
 * recommendListRes.
 */
package com.alnoren.meta.module.user.applet.bean;

public class UserBoxOpenBean {

    private String orderId;
    /**
     * The flag is a String, not a boolean, so callers compare its text and must handle null when
     * it was never set.
     */
    private String successFlag;
    private String reason;
    private UserBoxBean recommendListRes;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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

    public UserBoxBean getRecommendListRes() {
        return recommendListRes;
    }

    public void setRecommendListRes(UserBoxBean recommendListRes) {
        this.recommendListRes = recommendListRes;
    }
}
