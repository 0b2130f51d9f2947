/*
 * Holds one notice row: who acted, the post it concerns and, for comment notices, the comment and
 * the comment it answered. Every field is a string or a list with a plain getter and setter, so
 * nothing checks which fields belong to which kind of notice. A consumer has to read typeNote and
 * relationFlag and cope with nulls in the rest.
 */
package com.alnoren.meta.module.social.bean;

import java.util.List;

/**
 * A social notice: a like, comment or follow, with the post and comment it concerns.
 */
public class SocialMessageBean {

    /**
     * The acting user's id, photo and name.
     */
    private String userId;
    /**
     * The post is described by its id, its pictures as SocialPicUpBean items and its text.
     */
    private String postId;
    private String userPhoto;
    private String userName;
    /**
     * Kept as text; there is no date handling here.
     */
    private String createDatetime;
    private List<SocialPicUpBean> pictureList;
    private String forumPostContent;
    /**
     * typeNote and relationFlag are free strings, and no values are fixed here.
     */
    private String typeNote;
    private String relationFlag;
    /**
     * parentForumCommentContent and parentUserName describe the comment being answered;
     * forumCommentContent holds the notice's own comment text.
     */
    private String parentForumCommentContent;
    private String forumCommentContent;
    private String parentUserName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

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

    public List<SocialPicUpBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<SocialPicUpBean> pictureList) {
        this.pictureList = pictureList;
    }

    public String getForumPostContent() {
        return forumPostContent;
    }

    public void setForumPostContent(String forumPostContent) {
        this.forumPostContent = forumPostContent;
    }

    public String getTypeNote() {
        return typeNote;
    }

    public void setTypeNote(String typeNote) {
        this.typeNote = typeNote;
    }

    public String getRelationFlag() {
        return relationFlag;
    }

    public void setRelationFlag(String relationFlag) {
        this.relationFlag = relationFlag;
    }

    public String getParentForumCommentContent() {
        return parentForumCommentContent;
    }

    public void setParentForumCommentContent(String parentForumCommentContent) {
        this.parentForumCommentContent = parentForumCommentContent;
    }

    public String getForumCommentContent() {
        return forumCommentContent;
    }

    public void setForumCommentContent(String forumCommentContent) {
        this.forumCommentContent = forumCommentContent;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
    }
}
