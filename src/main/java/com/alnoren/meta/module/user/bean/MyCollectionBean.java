/*
 * Pairs a marked moment's id with its full MarketMomentBean detail, which MyCollectionAdapter
 * unwraps to draw each grid cell.
 */
package com.alnoren.meta.module.user.bean;

import com.alnoren.meta.module.market.bean.MarketMomentBean;

/**
 * A moment the user has marked (collection/page_user_collection).
 */
public class MyCollectionBean {

    private String collectionId;
    /**
     * When this is null, MyCollectionAdapter leaves the row unbound.
     */
    private MarketMomentBean collectionDetailRes;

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
}
