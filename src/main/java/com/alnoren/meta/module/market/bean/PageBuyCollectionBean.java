package com.alnoren.meta.module.market.bean;

/**
 * One purchase notice scrolled on the market page.
 */
public class PageBuyCollectionBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
