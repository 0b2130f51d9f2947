/*
 * Holds the withdraw rule text and fee settings as strings, exactly as received. Nothing here
 * computes or applies a fee. Any screen that shows or calculates the fee must interpret
 * freeFeeFlag, withdrawFeeType and withdrawFee itself.
 */
package com.alnoren.meta.module.user.account.bean;

/**
 * Withdraw rule and fee (withdraw_rule/detail_fee).
 */
public class WithdrawRuleBean {

    /**
     * Stored as a string, not a boolean, and its value is not checked or converted here.
     */
    private String freeFeeFlag;
    private String withdrawFeeType;
    private String withdrawFee;
    private String withdrawRule;

    public String getFreeFeeFlag() {
        return freeFeeFlag;
    }

    public void setFreeFeeFlag(String freeFeeFlag) {
        this.freeFeeFlag = freeFeeFlag;
    }

    public String getWithdrawFeeType() {
        return withdrawFeeType;
    }

    public void setWithdrawFeeType(String withdrawFeeType) {
        this.withdrawFeeType = withdrawFeeType;
    }

    public String getWithdrawFee() {
        return withdrawFee;
    }

    public void setWithdrawFee(String withdrawFee) {
        this.withdrawFee = withdrawFee;
    }

    public String getWithdrawRule() {
        return withdrawRule;
    }

    public void setWithdrawRule(String withdrawRule) {
        this.withdrawRule = withdrawRule;
    }
}
