package com.alnoren.meta.module.market_n.bean;

public class MarketFilterCompanyBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
