/*
 * Carries one user's social profile as the personal-centre and others-centre endpoints return it.
 * The fields are the user's identity and photo, follow/fan/like totals, the relation to the
 * viewer, and unread counters per message kind. It implements Serializable, so it can be put in an
 * Intent or Bundle. Serialising it also serialises the nested UserInfoBean, which must therefore
 * be Serializable itself or writing fails at runtime.
 */
package com.alnoren.meta.module.social.bean;

import com.alnoren.meta.module.user.bean.UserInfoBean;

import java.io.Serializable;

public class SocialPersonBean implements Serializable {

     /**
      * Nested user record, separate from the flat userId/userName/userPhoto fields below. The two
      * are not kept in sync by this class.
      */
     private UserInfoBean user;
    private int likeCount;
    private int attentionCount;
    private int fansCount;
    private String userId;
    private String forumId;
    private String userName;
    /**
     * Kept as the raw string from the server. This class gives its values no meaning and does not
     * check them.
     */
    private String relationFlag;
    private String userPhoto;
    private String introduce;

    /**
     * Unread counters default to 0 when the reply omits them, because they are primitive ints.
     */
    private int unreadAttentionCount;
    private int unreadLikeCount;
    private int unreadCommentCount;
    private int unreadMySmsCount;
    /**
     * Stored as received, not computed from the four counters above. If it must equal their sum,
     * that has to come from the server.
     */
    private int unreadTotalCount;

    /**
     * Unlike the chainable setters in the other beans, the setters here return void.
     */
    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRelationFlag() {
        return relationFlag;
    }

    public void setRelationFlag(String relationFlag) {
        this.relationFlag = relationFlag;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getUnreadAttentionCount() {
        return unreadAttentionCount;
    }

    public void setUnreadAttentionCount(int unreadAttentionCount) {
        this.unreadAttentionCount = unreadAttentionCount;
    }

    public int getUnreadLikeCount() {
        return unreadLikeCount;
    }

    public void setUnreadLikeCount(int unreadLikeCount) {
        this.unreadLikeCount = unreadLikeCount;
    }

    public int getUnreadCommentCount() {
        return unreadCommentCount;
    }

    public void setUnreadCommentCount(int unreadCommentCount) {
        this.unreadCommentCount = unreadCommentCount;
    }

    public int getUnreadMySmsCount() {
        return unreadMySmsCount;
    }

    public void setUnreadMySmsCount(int unreadMySmsCount) {
        this.unreadMySmsCount = unreadMySmsCount;
    }

    public int getUnreadTotalCount() {
        return unreadTotalCount;
    }

    public void setUnreadTotalCount(int unreadTotalCount) {
        this.unreadTotalCount = unreadTotalCount;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
