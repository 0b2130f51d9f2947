/*
 * Describes a package listed on the market: its id, image, name, price, status and content, the
 * seller as a userId and a UserInfoBean, a list of MarketMomentBean entries and several quantity
 * strings. It holds data only and runs no checks. Unlike LibraryPackageBean it does not implement
 * Serializable, so it cannot go through Java serialization even though the moments inside it can.
 */
package com.alnoren.meta.module.market.bean;

import com.alnoren.meta.module.user.bean.UserInfoBean;

import java.util.List;

/**
 * A package on sale: picture, price, quantities, seller and its moments.
 */
public class MarketPackageBean {

    private String id;
    private String imageUrl;
    private String status;
    private String name;
    private String price;
    /**
     * Null until set. collectionNumber is stored separately, so it need not equal this list's
     * size.
     */
    private List<MarketMomentBean> collectionList;
    /**
     * userId and user are set independently, and nothing here keeps them consistent.
     */
    private String userId;
    private String collectionNumber;
    /**
     * Quantities are strings. A caller deriving how many are sold parses totalQuantity and
     * remainQuantity (total 100 and remain 37 gives 63) and must first handle null or non-numeric
     * text.
     */
    private String perPackQuantity;
    private String totalQuantity;
    private String remainQuantity;
    private UserInfoBean user;
    private String content;
    /**
     * A text flag, compared as a string.
     */
    private String isCollection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<MarketMomentBean> getCollectionList() {
        return collectionList;
    }

    public void setCollectionList(List<MarketMomentBean> collectionList) {
        this.collectionList = collectionList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCollectionNumber() {
        return collectionNumber;
    }

    public void setCollectionNumber(String collectionNumber) {
        this.collectionNumber = collectionNumber;
    }

    public String getPerPackQuantity() {
        return perPackQuantity;
    }

    public void setPerPackQuantity(String perPackQuantity) {
        this.perPackQuantity = perPackQuantity;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getRemainQuantity() {
        return remainQuantity;
    }

    public void setRemainQuantity(String remainQuantity) {
        this.remainQuantity = remainQuantity;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }
}
