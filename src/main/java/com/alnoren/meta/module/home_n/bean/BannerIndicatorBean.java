package com.alnoren.meta.module.home_n.bean;

/**
 * One dot of a banner indicator; select marks the current page.
 */
public class BannerIndicatorBean {

    private boolean select;

    public BannerIndicatorBean() {
    }

    public BannerIndicatorBean(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
