package com.alnoren.meta.module.user.setting.bean;

import java.io.Serializable;

/**
 * A bank card of the user (bankcard/page_front).
 */
public class UserBankCardBean implements Serializable {

    private String id;
    private UserBankBean channelBank;
    private String bankName;
    private String bankcardNumber;
    private String bankCode;
    private String bankUserName;
    private String subbranch;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserBankBean getChannelBank() {
        return channelBank;
    }

    public void setChannelBank(UserBankBean channelBank) {
        this.channelBank = channelBank;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankcardNumber() {
        return bankcardNumber;
    }

    public void setBankcardNumber(String bankcardNumber) {
        this.bankcardNumber = bankcardNumber;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public String getSubbranch() {
        return subbranch;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
