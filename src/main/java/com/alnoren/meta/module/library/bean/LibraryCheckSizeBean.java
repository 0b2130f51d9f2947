package com.alnoren.meta.module.library.bean;

/**
 * Answer of collection/vaild_file_size: status and the fee to pay for the upload size.
 */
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
