/*
 * Plain data holder for one bid on a moment: private fields with matching getters and setters and
 * no logic or checks. Every value is whatever the caller or deserializer stored, and any unset
 * reference field reads as null.
 */
package com.alnoren.meta.module.library.bean;

import com.alnoren.meta.module.user.bean.UserInfoBean;

/**
 * One bid (offer) on a moment: bidder, price and whether it is the viewer's own.
 */
public class LibraryMomentBidBean {

    /**
     * A primitive boolean, so a new bean starts unselected; nothing here ties it to the other
     * fields.
     */
    private boolean select;
    /**
     * Kept as text rather than a boolean, so callers must compare the string themselves; it is
     * null when unset.
     */
    private String isOneself;
    private UserInfoBean user;
    private String collectionName;
    /**
     * The price stays a string, so any arithmetic needs parsing by the caller.
     */
    private String price;
    /**
     * A primitive int, so an absent value reads as 0, not null.
     */
    private int challengeNumber;
    private String id;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getIsOneself() {
        return isOneself;
    }

    public void setIsOneself(String isOneself) {
        this.isOneself = isOneself;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getChallengeNumber() {
        return challengeNumber;
    }

    public void setChallengeNumber(int challengeNumber) {
        this.challengeNumber = challengeNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
