/*
 * Carries the payment parameters returned for a charge or order as eight plain string fields with
 * unchecked accessors. Nothing in the class ties a field to a pay channel. A caller must therefore
 * know which group of fields the server filled for the chosen method, and the unfilled fields stay
 * null. No value is parsed or transformed, so each one is handed on exactly as it was received.
 */
package com.alnoren.meta.module.user.account.bean;

/**
 * Pay data for a charge or order: the Alipay order string or the WeChat pay fields.
 */
public class UserAccountChargeBean {

    private String signOrder;
    private String paySign;
    /**
     * Kept as a String rather than a number, so the value is passed on exactly as received, with
     * no parsing or rounding.
     */
    private String timeStamp;
    private String nonceStr;
    /**
     * The name cannot be plain package, because package is a reserved word in Java and is not
     * allowed as a field name.
     */
    private String wechatPackage;
    private String prepayId;
    private String merchantId;
    private String appId;

    public String getSignOrder() {
        return signOrder;
    }

    public void setSignOrder(String signOrder) {
        this.signOrder = signOrder;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getWechatPackage() {
        return wechatPackage;
    }

    public void setWechatPackage(String wechatPackage) {
        this.wechatPackage = wechatPackage;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
