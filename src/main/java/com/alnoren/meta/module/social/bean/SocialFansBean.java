/*
 * Holds one follower row as the list call returns it: the follower's user object, their id, the
 * time as text and relationFlag, with plain getters and setters.
 */
package com.alnoren.meta.module.social.bean;

import com.alnoren.meta.module.user.bean.UserInfoBean;

/**
 * A follower of the user (user_relation/page_to_user).
 */
public class SocialFansBean {

    /**
     * user and userId are stored separately, and nothing here keeps them in agreement.
     */
    private UserInfoBean user;
    private String userId;
    private String createDatetime;
    private String relationFlag;

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getRelationFlag() {
        return relationFlag;
    }

    public void setRelationFlag(String relationFlag) {
        this.relationFlag = relationFlag;
    }
}
