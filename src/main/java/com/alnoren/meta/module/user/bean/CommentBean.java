/*
 * Plain data for one comment entry. CommentAdapter shows the avatar, name, time and both texts,
 * while postId is carried but not displayed.
 */
package com.alnoren.meta.module.user.bean;

/**
 * One entry of the user's comment log (forum_log/page_comment): who commented on which post, what, when.
 */
public class CommentBean {

    private String userPhoto;
    private String userName;
    private String createDatetime;
    /**
     * The only field linking the entry to its post. CommentAdapter does not display it, but a
     * click handler can use it to open the post.
     */
    private String postId;
    private String forumPostContent;
    /**
     * The comment's own text, while forumPostContent holds the text of the post it was made on;
     * CommentAdapter puts them in tv_comment and tv_content respectively.
     */
    private String forumCommentContent;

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

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getForumPostContent() {
        return forumPostContent;
    }

    public void setForumPostContent(String forumPostContent) {
        this.forumPostContent = forumPostContent;
    }

    public String getForumCommentContent() {
        return forumCommentContent;
    }

    public void setForumCommentContent(String forumCommentContent) {
        this.forumCommentContent = forumCommentContent;
    }
}
