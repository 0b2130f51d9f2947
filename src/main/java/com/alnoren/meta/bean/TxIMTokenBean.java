package com.alnoren.meta.bean;

/**
 * The IM user signature from common/get_tencent_im_sign.
 */
public class TxIMTokenBean {

    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
