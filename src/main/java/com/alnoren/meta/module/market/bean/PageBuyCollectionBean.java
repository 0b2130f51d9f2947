package com.alnoren.meta.module.market.bean;

public class PageBuyCollectionBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
