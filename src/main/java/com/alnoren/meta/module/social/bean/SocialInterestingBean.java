/*
 * Holds one suggested user's id, photo, nickname and introduce text with plain getters and
 * setters; it matches SocialDetailBean.RelationBean field for field but is not Serializable.
 */
package com.alnoren.meta.module.social.bean;

/**
 * A user recommended as possibly interesting.
 */
public class SocialInterestingBean {

    /**
     * All four fields are strings and stay null until set.
     */
    private String userId;
    private String userPhoto;
    private String nickname;
    private String introduce;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
