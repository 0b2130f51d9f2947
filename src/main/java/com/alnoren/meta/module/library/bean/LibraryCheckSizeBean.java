package com.alnoren.meta.module.library.bean;

public class LibraryCheckSizeBean {

    private String status;
    private String payAmount;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
}
