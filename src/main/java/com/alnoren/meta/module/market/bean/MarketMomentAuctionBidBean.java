/*
 * Holds one auction bid as the bidder's UserInfoBean plus a price and a post time, with getters
 * and setters only.
 */
package com.alnoren.meta.module.market.bean;

import com.alnoren.meta.module.user.bean.UserInfoBean;

/**
 * One bid in an auction record: bidder, price and time.
 */
public class MarketMomentAuctionBidBean {

    private UserInfoBean user;
    /**
     * The time is kept as a string in whatever format it arrived in; nothing here parses it.
     */
    private String postTime;
    private String price;

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
