/*
 * Plain data for one like entry, shown by LikeAdapter. That adapter hides the post line when
 * forumPostContent is null or empty.
 */
package com.alnoren.meta.module.user.bean;

/**
 * One entry of the user's like log (forum_log/page_like): who liked which post, when.
 */
public class LikeBean {

    private String userPhoto;
    private String userName;
    private String createDatetime;
    /**
     * Null or "" makes LikeAdapter hide the content line for this row.
     */
    private String forumPostContent;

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

    public String getForumPostContent() {
        return forumPostContent;
    }

    public void setForumPostContent(String forumPostContent) {
        this.forumPostContent = forumPostContent;
    }
}
