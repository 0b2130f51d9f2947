/*
 * Holds the fields of one auction record: identifiers, a bond and several price values as strings,
 * bid and order counts as ints, time values as longs, payment and status fields, the last bidder's
 * id, nickname and photo, and a nested MarketMomentBean. Each member is a plain field with a
 * getter and setter; none validates or derives a value from another.
 */
package com.alnoren.meta.module.user.bean;

import com.alnoren.meta.module.market.bean.MarketMomentBean;

public class UserAuctionBean {

    private String id;
    private String collectionId;
    private String collectionDetailId;
    /**
     * Bond and the three price fields are strings, so comparing or adding them requires parsing
     * first; no numeric check happens on set.
     */
    private String bond;
    private String currentPrice;
    private String priceAuction;
    private String auctionPrice;
    /**
     * auctionTimes and orderNumber are primitive ints and read as 0 when never set, unlike the
     * string fields, which stay null.
     */
    private int auctionTimes;
    private int orderNumber;
    /**
     * endTime, payDatetime and payCountdown are longs whose unit this class does not fix; callers
     * must agree on it when comparing them.
     */
    private long endTime;
    private String payType;
    private String payOrderCode;
    private String payStatus;
    private long payDatetime;
    /**
     * remainCountdown is a String while payCountdown is a long, so the two countdowns need
     * different handling before any arithmetic.
     */
    private String remainCountdown;
    private long payCountdown;
    /**
     * status and payStatus are free strings; no allowed set of values is enforced here.
     */
    private String status;
    /**
     * lastUserId, nickname and photo are set independently, so nothing ensures they describe the
     * same user.
     */
    private String lastUserId;
    private String nickname;
    private String photo;
    private MarketMomentBean collectionDetailRes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCollectionDetailId() {
        return collectionDetailId;
    }

    public void setCollectionDetailId(String collectionDetailId) {
        this.collectionDetailId = collectionDetailId;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getPriceAuction() {
        return priceAuction;
    }

    public void setPriceAuction(String priceAuction) {
        this.priceAuction = priceAuction;
    }

    public String getAuctionPrice() {
        return auctionPrice;
    }

    public void setAuctionPrice(String auctionPrice) {
        this.auctionPrice = auctionPrice;
    }

    public int getAuctionTimes() {
        return auctionTimes;
    }

    public void setAuctionTimes(int auctionTimes) {
        this.auctionTimes = auctionTimes;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Object getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayOrderCode() {
        return payOrderCode;
    }

    public void setPayOrderCode(String payOrderCode) {
        this.payOrderCode = payOrderCode;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public long getPayDatetime() {
        return payDatetime;
    }

    public void setPayDatetime(long payDatetime) {
        this.payDatetime = payDatetime;
    }

    public String getRemainCountdown() {
        return remainCountdown;
    }

    public void setRemainCountdown(String remainCountdown) {
        this.remainCountdown = remainCountdown;
    }

    public long getPayCountdown() {
        return payCountdown;
    }

    public void setPayCountdown(long payCountdown) {
        this.payCountdown = payCountdown;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastUserId() {
        return lastUserId;
    }

    public void setLastUserId(String lastUserId) {
        this.lastUserId = lastUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Returns the stored reference itself, so changes made through it also change the
     * MarketMomentBean held by this record.
     */
    public MarketMomentBean getCollectionDetailRes() {
        return collectionDetailRes;
    }

    public void setCollectionDetailRes(MarketMomentBean collectionDetailRes) {
        this.collectionDetailRes = collectionDetailRes;
    }
}
