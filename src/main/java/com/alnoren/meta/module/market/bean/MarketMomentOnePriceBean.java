/*
 * Describes one fixed-price listing: the listing's own id and price fields, the seller as both a
 * userId string and a full UserInfoBean, and the moment itself as a nested MarketMomentBean. There
 * is no logic, so nothing keeps duplicated values consistent, such as userId against user or
 * collectionId against the nested moment's id.
 */
package com.alnoren.meta.module.market.bean;

import com.alnoren.meta.module.user.bean.UserInfoBean;

/**
 * A one-price sale of a moment: price, seller, collected flag and the moment's details.
 */
public class MarketMomentOnePriceBean {

    /**
     * Three identifiers live here, the listing id, collectionId and collectionDetailId, and they
     * are set independently.
     */
    private String collectionId;
    private MarketMomentBean collectionDetailRes;
    private String id;
    /**
     * The quantity and its unit are separate strings, so a caller that shows them together must
     * join them.
     */
    private String totalQuantity;
    private String totalQuantityUnit;
    /**
     * Both prices are strings, so comparing price with maxPrice needs numeric parsing; comparing
     * the text would order "10" before "9".
     */
    private String price;
    private String maxPrice;
    /**
     * A text flag, not a boolean, so callers compare the string.
     */
    private String isCollection;
    /**
     * userId and user are set independently, and nothing here keeps them consistent.
     */
    private String userId;
    private String collectionDetailId;
    private UserInfoBean user;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public MarketMomentBean getCollectionDetailRes() {
        return collectionDetailRes;
    }

    public void setCollectionDetailRes(MarketMomentBean collectionDetailRes) {
        this.collectionDetailRes = collectionDetailRes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getTotalQuantityUnit() {
        return totalQuantityUnit;
    }

    public void setTotalQuantityUnit(String totalQuantityUnit) {
        this.totalQuantityUnit = totalQuantityUnit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCollectionDetailId() {
        return collectionDetailId;
    }

    public void setCollectionDetailId(String collectionDetailId) {
        this.collectionDetailId = collectionDetailId;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
