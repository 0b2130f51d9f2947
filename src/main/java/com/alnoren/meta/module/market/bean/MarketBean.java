/*
 * Holds one market listing's data as a mutable bean. Every field is private and is read and
 * written only through a getter and setter pair. These store or return the value unchanged, with
 * no checks, conversion or logic across fields. Prices, flags and text countdowns are Strings,
 * while counts and times are primitives, so an unset bean returns null for text and object fields
 * and 0 for numeric ones. The seller's profile and the item detail are nested beans, set and read
 * apart from their matching id fields.
 */
package com.alnoren.meta.module.market.bean;

import com.alnoren.meta.module.user.bean.UserInfoBean;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * at its default until the matching setter is called.
 */
public class MarketBean {
    private String id;
    private String userId;
    /**
     * Kept apart from userId: setting one never updates the other, so a caller that changes the
     * owner has to set both to keep them in step.
     */
    private UserInfoBean user;
    private String collectionId;
    private String collectionDetailId;
    /**
     * The amounts from here through recoveryPrice are Strings, so any comparison or arithmetic
     * needs the caller to parse them, and a null or non-numeric value is stored without complaint.
     */
    private String bond;
    private String auctionBondNote;
    private String startPrice;
    private String nextPrice; //下一次出价
    private String priceAuction;
    private String finalPrice;
    private String lastUserId;
    private String currentPrice;
    /**
     * Defaults to 0 when never set, and the setter accepts any int, negatives included.
     */
    private int auctionTimes;
    private String status;
    private String auctionRecordStatus;
    /**
     * Declared as Object, unlike orderNumber, so the getter returns whatever was stored and
     * callers must check the runtime type before casting.
     */
    private Object orderNo;
    private String orderNumber;
    private String price;
    private String recoveryPrice;
    /**
     * startTime and endTime are longs with no unit fixed here; a bean that was never filled in
     * reports 0 for both, which a caller cannot tell apart from a real zero.
     */
    private long startTime;
    private long endTime;
    private int timeLimit;
    /**
     * delayedSceond, delayedMinutes and delayedTime are separate fields with no conversion between
     * them, so updating one leaves the others as they were.
     */
    private int delayedSceond;
    private int delayedMinutes;//延时几分钟
    private int readCount;
    private long delayedTime;
    private long payDatetime;
    private long payCountdown;
    /**
     * These two countdowns are text, while payCountdown above is a long; they are stored exactly
     * as given and are never recomputed from startTime or endTime.
     */
    private String startCountdown;
    private String remainCountdown;
    /**
     * These flags are held as Strings rather than booleans, so tests must compare the exact stored
     * text and treat null as its own case.
     */
    private String isCollection;
    private String isPayBond;
    private String canOfflineFlag;
    private String sellType;
    /**
     * Nested item detail that stays null until setCollectionDetailRes is called, so readers of
     * getCollectionDetailRes must check for null before going into it.
     */
    private MarketMomentBean collectionDetailRes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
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

    public String getAuctionBondNote() {
        return auctionBondNote;
    }

    public void setAuctionBondNote(String auctionBondNote) {
        this.auctionBondNote = auctionBondNote;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getNextPrice() {
        return nextPrice;
    }

    public void setNextPrice(String nextPrice) {
        this.nextPrice = nextPrice;
    }

    public String getPriceAuction() {
        return priceAuction;
    }

    public void setPriceAuction(String priceAuction) {
        this.priceAuction = priceAuction;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getLastUserId() {
        return lastUserId;
    }

    public void setLastUserId(String lastUserId) {
        this.lastUserId = lastUserId;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getAuctionTimes() {
        return auctionTimes;
    }

    public void setAuctionTimes(int auctionTimes) {
        this.auctionTimes = auctionTimes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAuctionRecordStatus() {
        return auctionRecordStatus;
    }

    public void setAuctionRecordStatus(String auctionRecordStatus) {
        this.auctionRecordStatus = auctionRecordStatus;
    }

    public Object getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Object orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRecoveryPrice() {
        return recoveryPrice;
    }

    public void setRecoveryPrice(String recoveryPrice) {
        this.recoveryPrice = recoveryPrice;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getDelayedSceond() {
        return delayedSceond;
    }

    public void setDelayedSceond(int delayedSceond) {
        this.delayedSceond = delayedSceond;
    }

    public int getDelayedMinutes() {
        return delayedMinutes;
    }

    public void setDelayedMinutes(int delayedMinutes) {
        this.delayedMinutes = delayedMinutes;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public long getDelayedTime() {
        return delayedTime;
    }

    public void setDelayedTime(long delayedTime) {
        this.delayedTime = delayedTime;
    }

    public long getPayDatetime() {
        return payDatetime;
    }

    public void setPayDatetime(long payDatetime) {
        this.payDatetime = payDatetime;
    }

    public long getPayCountdown() {
        return payCountdown;
    }

    public void setPayCountdown(long payCountdown) {
        this.payCountdown = payCountdown;
    }

    public String getStartCountdown() {
        return startCountdown;
    }

    public void setStartCountdown(String startCountdown) {
        this.startCountdown = startCountdown;
    }

    public String getRemainCountdown() {
        return remainCountdown;
    }

    public void setRemainCountdown(String remainCountdown) {
        this.remainCountdown = remainCountdown;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getIsPayBond() {
        return isPayBond;
    }

    public void setIsPayBond(String isPayBond) {
        this.isPayBond = isPayBond;
    }

    public String getCanOfflineFlag() {
        return canOfflineFlag;
    }

    public void setCanOfflineFlag(String canOfflineFlag) {
        this.canOfflineFlag = canOfflineFlag;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public MarketMomentBean getCollectionDetailRes() {
        return collectionDetailRes;
    }

    public void setCollectionDetailRes(MarketMomentBean collectionDetailRes) {
        this.collectionDetailRes = collectionDetailRes;
    }
}
