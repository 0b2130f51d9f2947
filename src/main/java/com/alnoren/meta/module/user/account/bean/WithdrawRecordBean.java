/*
 * Holds one withdraw record as plain strings and adds getStatusName, which maps the status code to
 * a Chinese display label. Amount, fee, card number and dates are not parsed, masked or formatted
 * here, so callers show them as received.
 */
package com.alnoren.meta.module.user.account.bean;

/**
 * One withdraw record (withdraw/pageFront): the receiving account, the amount and fee, and the
 * application's state.
 */
public class WithdrawRecordBean {

    private String amount;
    private String fee;
    private String bankName;
    private String bankcardNumber;
    /**
     * 1 待审核, 2 审核不通过, 3 审核通过待支付, 4 支付失败, 5 支付成功
     */
    private String status;
    private String approveNote;
    private String applyDatetime;

    /**
     * The label of {@link #status}; an unknown code is shown as "处理中".
     */
    public String getStatusName() {
        // A missing status is shown like an unknown one. Returning early also keeps null out of
        // the string switch below, where it would throw a NullPointerException.
        if (status == null) {
            return "处理中";
        }
        // Codes match only as exact strings, so "01" or " 1" fall to the default label. For
        // example, "3" returns 审核通过, "5" returns 已到账, and "9" returns 处理中.
        switch (status) {
            case "1":
                return "待审核";
            case "2":
                return "审核不通过";
            case "3":
                return "审核通过";
            case "4":
                return "支付失败";
            case "5":
                return "已到账";
            default:
                return "处理中";
        }
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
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

    public String getApplyDatetime() {
        return applyDatetime;
    }

    public void setApplyDatetime(String applyDatetime) {
        this.applyDatetime = applyDatetime;
    }
}
