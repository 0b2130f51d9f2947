/*
 * Wraps one marked package's MarketPackageBean; a null value makes MyCollectionPageAdapter skip
 * binding the row.
 */
package com.alnoren.meta.module.user.bean;

import com.alnoren.meta.module.market.bean.MarketPackageBean;

/**
 * A package the user has marked (collection_pack/page_user_collection).
 */
public class MyCollectionPageBean {

    private MarketPackageBean collectionPackDetailRes;

    public MarketPackageBean getCollectionPackDetailRes() {
        return collectionPackDetailRes;
    }

    public void setCollectionPackDetailRes(MarketPackageBean collectionPackDetailRes) {
        this.collectionPackDetailRes = collectionPackDetailRes;
    }
}
