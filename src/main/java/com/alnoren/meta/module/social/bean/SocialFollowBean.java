/*
 * Holds one followed user: the user object under toUserInfo and its id under toUser, with plain
 * getters and setters.
 */
package com.alnoren.meta.module.social.bean;

import com.alnoren.meta.module.user.bean.UserInfoBean;

/**
 * A user the user follows (user_relation/page_from_user).
 */
public class SocialFollowBean {

    private UserInfoBean toUserInfo;
    /**
     * A plain id string kept beside toUserInfo.
     */
    private String toUser;

    public UserInfoBean getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(UserInfoBean toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }
}
