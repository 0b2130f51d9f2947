/*
 * Holds one pay channel's code, display name and logo, plus a select flag that callers set.
 * Accessors do no checks, so any string field may be null until it is set.
 */
package com.alnoren.meta.module.user.account.bean;

/**
 * A pay channel (channel_bank/public/list_pay) and whether it is chosen.
 */
public class OrderPayTypeBean {

    private boolean select;
    private String bankCode;
    private String bankName;
    private String logo;

    /**
     * Named getSelect rather than isSelect, so code that reads this flag must use the get form,
     * unlike ChargeLimitBean's isSelect.
     */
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

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
