/*
 * Plain data for one follow entry, read by AttentionAdapter to fill the avatar, name and time.
 * createDatetime stays a string until DateUtil formats it there.
 */
package com.alnoren.meta.module.user.bean;

/**
 * One entry of the user's follow log (forum_log/page_attention): who followed, when.
 */
public class AttentionBean {

    private String userPhoto;
    private String userName;
    private String createDatetime;

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }
}
