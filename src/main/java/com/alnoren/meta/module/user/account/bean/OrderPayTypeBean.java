package com.alnoren.meta.module.user.account.bean;

public class OrderPayTypeBean {

    private boolean select;
    private String bankCode;

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
