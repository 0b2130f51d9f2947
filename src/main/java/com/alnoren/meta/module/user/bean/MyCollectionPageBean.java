package com.alnoren.meta.module.user.bean;

import com.alnoren.meta.module.market.bean.MarketPackageBean;

public class MyCollectionPageBean {

    private MarketPackageBean collectionPackDetailRes;

    public MarketPackageBean getCollectionPackDetailRes() {
        return collectionPackDetailRes;
    }

    public void setCollectionPackDetailRes(MarketPackageBean collectionPackDetailRes) {
        this.collectionPackDetailRes = collectionPackDetailRes;
    }
}
