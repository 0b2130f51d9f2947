/*
 * Holds one on/off flag for an image indicator, false until set, with a chainable setter.
 */
package com.alnoren.meta.module.social.bean;

public class SocialImageIndicatorBean {
    private boolean isLight = false;

    public boolean isLight() {
        return isLight;
    }

    public SocialImageIndicatorBean setLight(boolean light) {
        isLight = light;
        return this;
    }
}
