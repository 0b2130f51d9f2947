/*
 * Holds a free-remaining count and a list of UserBoxBean entries, read and replaced through plain
 * getters and setters.
 */
package com.alnoren.meta.module.user.applet.bean;

import java.util.List;

public class UserBoxInfoBean {

    /**
     * Reads as 0 when never set, since it is a primitive int.
     */
    private int freeRemainQuantity;
    private List<UserBoxBean> changeRecommendList;

    public int getFreeRemainQuantity() {
        return freeRemainQuantity;
    }

    public void setFreeRemainQuantity(int freeRemainQuantity) {
        this.freeRemainQuantity = freeRemainQuantity;
    }

    public List<UserBoxBean> getChangeRecommendList() {
        return changeRecommendList;
    }

    public void setChangeRecommendList(List<UserBoxBean> changeRecommendList) {
        this.changeRecommendList = changeRecommendList;
    }
}
