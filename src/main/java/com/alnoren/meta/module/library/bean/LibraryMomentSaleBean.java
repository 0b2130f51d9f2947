/*
 * Carries one moment the user has put up for sale: the moment's full details in a nested
 * MarketMomentBean, plus the sale's own price, type, status and countdown values. All sale values
 * are strings, so callers do any comparison, arithmetic or timer work. Nothing checks that the
 * fields agree with each other.
 */
package com.alnoren.meta.module.library.bean;

import com.alnoren.meta.module.market.bean.MarketMomentBean;

/**
 * A moment the user has on sale (one price or auction) with its prices and countdowns.
 */
public class LibraryMomentSaleBean {

    /**
     * Shares the MarketMomentBean type with LibraryPackageBean, MarketMomentOnePriceBean and
     * MarketPackageBean; it is null until set.
     */
    private MarketMomentBean collectionDetailRes;
    private String price;
    /**
     * Raw text; this class never reads it to choose between price and currentPrice.
     */
    private String sellType;
    private String currentPrice;
    private String auctionTimes;
    private String status;
    /**
     * Both countdowns are strings, so a caller must parse them before it can drive any timer from
     * them.
     */
    private String startCountdown;
    private String remainCountdown;
    private String id;

    public MarketMomentBean getCollectionDetailRes() {
        return collectionDetailRes;
    }

    public void setCollectionDetailRes(MarketMomentBean collectionDetailRes) {
        this.collectionDetailRes = collectionDetailRes;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getAuctionTimes() {
        return auctionTimes;
    }

    public void setAuctionTimes(String auctionTimes) {
        this.auctionTimes = auctionTimes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
