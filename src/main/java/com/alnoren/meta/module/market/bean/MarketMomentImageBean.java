/*
 * Wraps a single list of banner URL beans; the list is null until setList is called and is
 * returned exactly as stored.
 */
package com.alnoren.meta.module.market.bean;

import java.io.Serializable;
import java.util.List;

public class MarketMomentImageBean implements Serializable {
    private List<MomentBannerUrlBean> list;

    public List<MomentBannerUrlBean> getList() {
        return list;
    }

    public void setList(List<MomentBannerUrlBean> list) {
        this.list = list;
    }

}
