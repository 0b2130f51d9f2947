/*
 * Holds a list of pack detail entries, each pairing an item detail bean with a flag that starts
 * false and is changed only through setAniSuc.
 */
package com.alnoren.meta.module.market.bean;

import java.util.List;

public class MarketPackageMomentBean {

    private List<CollectionPackDetailList> collectionPackDetailList;

    public List<CollectionPackDetailList> getCollectionPackDetailList() {
        return collectionPackDetailList;
    }

    public void setCollectionPackDetailList(List<CollectionPackDetailList> collectionPackDetailList) {
        this.collectionPackDetailList = collectionPackDetailList;
    }

    /**
     * A non-static inner class, so each entry keeps a reference to an enclosing instance and must
     * be created through one, as outer.new CollectionPackDetailList().
     */
    public class CollectionPackDetailList{
        private MarketMomentBean collectionDetailRes;
        private boolean isAniSuc = false;//是否动画完成

        public boolean isAniSuc() {
            return isAniSuc;
        }

        public void setAniSuc(boolean aniSuc) {
            isAniSuc = aniSuc;
        }

        public MarketMomentBean getCollectionDetailRes() {
            return collectionDetailRes;
        }

        public void setCollectionDetailRes(MarketMomentBean collectionDetailRes) {
            this.collectionDetailRes = collectionDetailRes;
        }
    }
}
