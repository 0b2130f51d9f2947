package com.alnoren.meta.module.user_n.bean;

/**
 * An export of a moment to outside (contract_token_export): state, fee, address and times.
 */
public class UserObjectExportRecordBean {

    private String coverFileUrl;
    private String name;
    private String statusName;
    private String levelType;
    private String broadcastDatetime;
    private String toAddress;
    private String feeAmount;
    private String applyDatetime;
    private String status;
    private String approveNote;
    private String id;

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public String getBroadcastDatetime() {
        return broadcastDatetime;
    }

    public void setBroadcastDatetime(String broadcastDatetime) {
        this.broadcastDatetime = broadcastDatetime;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public String getApplyDatetime() {
        return applyDatetime;
    }

    public void setApplyDatetime(String applyDatetime) {
        this.applyDatetime = applyDatetime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApproveNote() {
        return approveNote;
    }

    public void setApproveNote(String approveNote) {
        this.approveNote = approveNote;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
