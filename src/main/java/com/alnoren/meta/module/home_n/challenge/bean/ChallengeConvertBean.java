/*
 * Holds one goods-award delivery record in eight String fields with plain getters and setters, so
 * an unset field reads null and no value is checked. The receiver and logistics fields match those
 * in ChallengeBean.EntityResBean, but the two types are separate and nothing here converts between
 * them.
 */
package com.alnoren.meta.module.home_n.challenge.bean;

/**
 * Delivery record of a challenge goods award (challenge/detail_front/entity).
 */
public class ChallengeConvertBean {

    private String receiver;
    private String reMobile;
    private String reAddress;
    /**
     * Delivery state as a String; the class gives it no fixed set of values.
     */
    private String status;
    private String logisticsCode;
    private String logisticsCompany;
    /**
     * Cover picture and name are stored with the delivery record; nothing here ties them to a
     * challenge id.
     */
    private String coverPicUrl;
    private String name;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReMobile() {
        return reMobile;
    }

    public void setReMobile(String reMobile) {
        this.reMobile = reMobile;
    }

    public String getReAddress() {
        return reAddress;
    }

    public void setReAddress(String reAddress) {
        this.reAddress = reAddress;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
