/*
 * Plain data holder for one library item: identifiers, owner, status, sale and auction fields,
 * plus nested market and user beans. Every field has a getter and setter that read or store it as
 * is, with no validation and no derived values, so the class carries no rules of its own.
 */
package com.alnoren.meta.module.library.bean;

import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.module.user.bean.UserInfoBean;

/**
 * Fields keep Java defaults until set: null for the object and String fields, 0 for orderNumber
 * and createDatetime.
 */
public class LibraryMomentModelBean {

    private String id;
    private String collectionId;
    /**
     * orderNumber is a primitive int, so an unset value reads as 0 rather than null, and callers
     * cannot tell a missing number from zero.
     */
    private int orderNumber;
    private String userId;
    /**
     * ownerUser holds a nested user object while ownerId holds a plain id; the setters store them
     * independently, so nothing here keeps the two in agreement.
     */
    private UserInfoBean ownerUser;
    private String ownerId;
    /**
     * Typed as Object, so any value type may be stored here; callers must check or cast the
     * runtime type themselves.
     */
    private Object contractTokenId;
    /**
     * status and statusName are set separately; no code here derives one from the other.
     */
    private String status;
    /**
     * Primitive long, so it reads as 0 when never set.
     */
    private long createDatetime;
    /**
     * Nested market bean stored by reference; the getter hands back that same instance, so changes
     * made through it show up here.
     */
    private MarketMomentBean collectionDetailRes;
    private String statusName;
    /**
     * Price values such as price and currentPrice are kept as strings, so any numeric parsing or
     * formatting happens outside this class.
     */
    private String price;
    private String sellType;
    private String auctionStatus;
    private String auctionTimes;
    private String currentPrice;
    /**
     * Countdown values are strings as well; nothing here counts them down or converts them.
     */
    private String startCountdown;
    private String remainCountdown;
    private String refId;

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

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserInfoBean getOwnerUser() {
        return ownerUser;
    }

    public void setOwnerUser(UserInfoBean ownerUser) {
        this.ownerUser = ownerUser;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public Object getContractTokenId() {
        return contractTokenId;
    }

    public void setContractTokenId(Object contractTokenId) {
        this.contractTokenId = contractTokenId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(long createDatetime) {
        this.createDatetime = createDatetime;
    }

    public MarketMomentBean getCollectionDetailRes() {
        return collectionDetailRes;
    }

    public void setCollectionDetailRes(MarketMomentBean collectionDetailRes) {
        this.collectionDetailRes = collectionDetailRes;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(String auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public String getAuctionTimes() {
        return auctionTimes;
    }

    public void setAuctionTimes(String auctionTimes) {
        this.auctionTimes = auctionTimes;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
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

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
