package com.alnoren.meta.module.user_n.bean;

/**
 * A redeemed code (exchange_code/page_front).
 */
public class UserConvertBean {

    private String collectionName;
    private String exchangeNo;
    private String exchangeTime;

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getExchangeNo() {
        return exchangeNo;
    }

    public void setExchangeNo(String exchangeNo) {
        this.exchangeNo = exchangeNo;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }
}
