/*
 * Gathers what the withdraw result screen shows into one object that implements Serializable, so
 * it can be passed as an Intent or Bundle extra. Adding a field of a type that is not serializable
 * would make serialization throw. The class holds only a boolean and Strings.
 */
package com.alnoren.meta.module.user.account.bean;

import java.io.Serializable;

/**
 * What the withdraw result page shows: success, bank, card number, amount and reason.
 */
public class WithdrawResultBean implements Serializable {

    /**
     * Defaults to false until set, so a result that never had its flag set reads as a failure.
     */
    private boolean suc;
    private String bankLogo;
    private String bank;
    private String number;
    private String amount;
    private String reason;

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
