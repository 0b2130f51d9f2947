/*
 * Holds one gathering: owner, picture, text, counts and a list of its moments, with getters and
 * setters that only read or assign. Owner data sits in two places, the userId String and the
 * nested UserInfoBean, and nothing keeps them in step. The counts and average price are Strings,
 * so callers parse them before any arithmetic. This class does not implement Serializable, though
 * the LibraryMomentBean entries in its list do.
 */
package com.alnoren.meta.module.library.bean;

import com.alnoren.meta.module.user.bean.UserInfoBean;

import java.util.List;

/**
 * A user's gathering (collection_category): picture, text, counts, owner and its moments.
 */
public class LibraryGatherBean {

    /**
     * Owner id as text; it is not read from or written to the user bean below.
     */
    private String userId;
    private String imageUrl;
    private String name;
    private String content;
    /**
     * Quantity, collect count, average price and offer count are independent Strings; none is
     * derived from the moment list, so collectionPageRes may hold a different number of entries
     * than quantity states.
     */
    private String quantity;
    private String collectCount;
    private String avgPrice;
    private String offerCount;
    /**
     * Nested user bean, null until set; callers must check it before reading owner details.
     */
    private UserInfoBean user;
    /**
     * Stored and returned by reference with no copy, so later changes to the passed list show
     * through the getter.
     */
    private List<LibraryMomentBean> collectionPageRes;
    private String id;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(String offerCount) {
        this.offerCount = offerCount;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public List<LibraryMomentBean> getCollectionPageRes() {
        return collectionPageRes;
    }

    public void setCollectionPageRes(List<LibraryMomentBean> collectionPageRes) {
        this.collectionPageRes = collectionPageRes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
