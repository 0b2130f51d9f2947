/*
 * Holds three account amounts as plain strings, each with a getter and setter; nothing here
 * parses, checks or adds them, so a caller doing arithmetic must parse them itself and allow for
 * null, which every field holds until it is set.
 */
package com.alnoren.meta.module.user.bean;

/**
 * The user's account (account/detailByUser): available, frozen and withdrawing amounts.
 */
public class UserAccountBean {

    private String availableAmount;
    private String frozenAmount;
    private String withdrawalAmount;

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setWithdrawalAmount(String withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }
}
