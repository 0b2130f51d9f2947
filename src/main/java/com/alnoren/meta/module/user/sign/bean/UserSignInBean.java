package com.alnoren.meta.module.user.sign.bean;

/**
 * Answer of cuser/public/login: the session token and the id of the signed-in user.
 */
public class UserSignInBean {

    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
