/*
 * Holds one comment and, through commentPageResList, the replies beneath it as more instances of
 * the same class, so a thread forms a tree of any depth. Being Serializable lets a
 * SocialDetailBean's commentList serialize with its post, replies included.
 */
package com.alnoren.meta.module.social.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a post with its replies.
 */
public class SubForumCommentListBean implements Serializable {

    private String id;
    private String userName;
    private String userId;
    private String userPhoto;
    private String content;
    /**
     * The time is kept as text.
     */
    private String commentDatetime;
    /**
     * Holds the nested replies; it may be null or empty for a comment with none, so code walking
     * the tree must check for null at each level.
     */
    private List<SubForumCommentListBean> commentPageResList;
    /**
     * parentId and parentUserName point from a reply to the comment it answers; both are plain
     * strings, and no link between them is checked here.
     */
    private String parentId;
    private String parentUserName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentDatetime() {
        return commentDatetime;
    }

    public void setCommentDatetime(String commentDatetime) {
        this.commentDatetime = commentDatetime;
    }

    public List<SubForumCommentListBean> getCommentPageResList() {
        return commentPageResList;
    }

    public void setCommentPageResList(List<SubForumCommentListBean> commentPageResList) {
        this.commentPageResList = commentPageResList;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
    }
}
