/*
 * Carries the paths and the starting index into SocialPreviewActivity, which copies the list and
 * resets any index outside it to 0.
 */
package com.alnoren.meta.module.social.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures to preview and the one shown first.
 */
public class SocialPreviewBean implements Serializable {

    /**
     * Defaults to 0, the first picture.
     */
    private int currentPosition;
    private List<String> picList;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
