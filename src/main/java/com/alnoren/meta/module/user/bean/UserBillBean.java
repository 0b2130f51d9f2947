/*
 * Carries one bill line as seven strings behind plain getters and setters, with no logic of its
 * own. It implements Serializable and every field is a String, so a whole instance can go into an
 * Intent or Bundle and be read back on another screen; any field never set stays null.
 */
package com.alnoren.meta.module.user.bean;

import java.io.Serializable;

/**
 * One account bill line (jour/my/page): amounts, currency, note and time.
 */
public class UserBillBean implements Serializable {

    private String bizNote;
    /**
     * The three amounts are stored independently as text; nothing here relates one to another,
     * checks them or formats them, so a screen shows exactly the strings that were set.
     */
    private String transAmount;
    private String preAmount;
    private String postAmount;
    private String createDatetime;
    private String remark;
    private String currency;

    public String getBizNote() {
        return bizNote;
    }

    public void setBizNote(String bizNote) {
        this.bizNote = bizNote;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getPreAmount() {
        return preAmount;
    }

    public void setPreAmount(String preAmount) {
        this.preAmount = preAmount;
    }

    public String getPostAmount() {
        return postAmount;
    }

    public void setPostAmount(String postAmount) {
        this.postAmount = postAmount;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
