/*
 * Result of paying for an order: an order id, a success flag and two UserAccountChargeBean
 * payloads, one field per payment channel. There is no logic.
 */
package com.alnoren.meta.module.market.bean;

import com.alnoren.meta.module.user.account.bean.UserAccountChargeBean;

/**
 * Answer of an order payment: order id, whether the balance paid it, and the Alipay or WeChat pay data.
 */
public class MarketOrderPayBean {

    /**
     * Text, not a boolean, so callers compare it as a string.
     */
    private String buySuccessFlag;
    /**
     * Both channel payloads share the UserAccountChargeBean type; each is null unless set.
     */
    private UserAccountChargeBean alipayPayOrderRes;
    private UserAccountChargeBean wechatAppPayInfo;
    private String orderId;

    public String getBuySuccessFlag() {
        return buySuccessFlag;
    }

    public void setBuySuccessFlag(String buySuccessFlag) {
        this.buySuccessFlag = buySuccessFlag;
    }

    public UserAccountChargeBean getAlipayPayOrderRes() {
        return alipayPayOrderRes;
    }

    public void setAlipayPayOrderRes(UserAccountChargeBean alipayPayOrderRes) {
        this.alipayPayOrderRes = alipayPayOrderRes;
    }

    public UserAccountChargeBean getWechatAppPayInfo() {
        return wechatAppPayInfo;
    }

    public void setWechatAppPayInfo(UserAccountChargeBean wechatAppPayInfo) {
        this.wechatAppPayInfo = wechatAppPayInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
