package com.alnoren.meta.module.user.setting.bean;

import java.io.Serializable;

/**
 * A bank the app supports (channel_bank/list_front): name, code and logo.
 */
public class UserBankBean implements Serializable {

    private String logo;
    private String bankName;
    private String id;
    private String bankCode;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
