/*
 * Groups five amount fields, all kept as strings, with a getter and setter for each and no
 * arithmetic between them.
 */
package com.alnoren.meta.module.user.applet.bean;

public class UserChangePriceInfo {

    /**
     * Because amounts are strings, any total or difference must be computed by the caller after
     * parsing; nothing here keeps totalAmount consistent with the other values.
     */
    private String amount;
    private String chainAmount;
    private String couponAmount;
    private String oldAmount;
    private String totalAmount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChainAmount() {
        return chainAmount;
    }

    public void setChainAmount(String chainAmount) {
        this.chainAmount = chainAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getOldAmount() {
        return oldAmount;
    }

    public void setOldAmount(String oldAmount) {
        this.oldAmount = oldAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
