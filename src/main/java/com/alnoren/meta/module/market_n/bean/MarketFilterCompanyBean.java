package com.alnoren.meta.module.market_n.bean;

/**
 * A company offered as a market filter (company/public/list_front).
 */
public class MarketFilterCompanyBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
