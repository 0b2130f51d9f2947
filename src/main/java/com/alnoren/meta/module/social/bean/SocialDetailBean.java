/*
 * Carries one feed post as a Serializable holder between screens and list adapters. The outer
 * setters return this, so a post can be built or changed in one chain such as new
 * SocialDetailBean().setBottomEmptyView(true).setBottomHeight(h), while the two nested beans use
 * plain void setters. Counts come in mixed types: pointCount is an int, while readCount and
 * commentCount are strings. No getter fills in a default, so any list or nested bean may be null
 * when it was never set.
 */
package com.alnoren.meta.module.social.bean;

import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.bean.LibraryPackageBean;
import com.alnoren.meta.module.user.bean.UserInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A post of the social feed: author, text, pictures, counts, likes, the moment, package or challenge it refers to, and comments.
 */
public class SocialDetailBean implements Serializable {

    /**
     * Plain values with no getter logic, which stay false and 0 until a setter runs.
     */
    private boolean bottomEmptyView;
    private int bottomHeight;
    private String id;
    private String pointFlag;
    /**
     * Held as an int, unlike readCount and commentCount, so it can be changed by arithmetic
     * without parsing.
     */
    private int pointCount;
    /**
     * Holds SocialUserInfoBean entries; pointCount is a separate field, and nothing here keeps it
     * equal to this list's size.
     */
    private List<SocialUserInfoBean> pointList;
    /**
     * Both the full user object and the bare userId are kept, and nothing here keeps them
     * consistent.
     */
    private UserInfoBean user;
    private String userId;
    private String relationFlag;
    /**
     * Kept as text; no parsing is done here.
     */
    private String createDatetime;
    private String content;
    /**
     * Kept as strings: showing them needs no conversion, but adding to one means parsing it first,
     * and either may be null.
     */
    private String readCount;
    private String commentCount;
    /**
     * collectionDetailRes, collectionPackDetailRes and challengePageRes are three separate
     * references, and nothing here requires exactly one of them to be set.
     */
    private LibraryMomentBean collectionDetailRes;
    private LibraryPackageBean collectionPackDetailRes;
    private HomeChallengeBean challengePageRes;
    /**
     * Elements are SocialPicUpBean, the same picture type that SocialMessageBean uses.
     */
    private List<SocialPicUpBean> pictureList;
    private List<RelationBean> relationList;
    /**
     * Top-level comments; each SubForumCommentListBean holds its own replies, so the whole thread
     * travels with the post.
     */
    private List<SubForumCommentListBean> commentList;

    public boolean isBottomEmptyView() {
        return bottomEmptyView;
    }

    /**
     * Returning this lets setters chain; each setter stores its argument as given.
     */
    public SocialDetailBean setBottomEmptyView(boolean bottomEmptyView) {
        this.bottomEmptyView = bottomEmptyView;
        return this;
    }

    public int getBottomHeight() {
        return bottomHeight;
    }

    public SocialDetailBean setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
        return this;
    }

    public String getId() {
        return id;
    }

    public SocialDetailBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getPointFlag() {
        return pointFlag;
    }

    public SocialDetailBean setPointFlag(String pointFlag) {
        this.pointFlag = pointFlag;
        return this;
    }

    public int getPointCount() {
        return pointCount;
    }

    public SocialDetailBean setPointCount(int pointCount) {
        this.pointCount = pointCount;
        return this;
    }

    public List<SocialUserInfoBean> getPointList() {
        return pointList;
    }

    /**
     * The list is stored by reference, so later changes made through the caller's list show up
     * here.
     */
    public SocialDetailBean setPointList(List<SocialUserInfoBean> pointList) {
        this.pointList = pointList;
        return this;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public SocialDetailBean setUser(UserInfoBean user) {
        this.user = user;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public SocialDetailBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getRelationFlag() {
        return relationFlag;
    }

    public SocialDetailBean setRelationFlag(String relationFlag) {
        this.relationFlag = relationFlag;
        return this;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public SocialDetailBean setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
        return this;
    }

    public String getContent() {
        return content;
    }

    public SocialDetailBean setContent(String content) {
        this.content = content;
        return this;
    }

    public String getReadCount() {
        return readCount;
    }

    public SocialDetailBean setReadCount(String readCount) {
        this.readCount = readCount;
        return this;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public SocialDetailBean setCommentCount(String commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public LibraryMomentBean getCollectionDetailRes() {
        return collectionDetailRes;
    }

    public SocialDetailBean setCollectionDetailRes(LibraryMomentBean collectionDetailRes) {
        this.collectionDetailRes = collectionDetailRes;
        return this;
    }

    public LibraryPackageBean getCollectionPackDetailRes() {
        return collectionPackDetailRes;
    }

    public SocialDetailBean setCollectionPackDetailRes(LibraryPackageBean collectionPackDetailRes) {
        this.collectionPackDetailRes = collectionPackDetailRes;
        return this;
    }

    public HomeChallengeBean getChallengePageRes() {
        return challengePageRes;
    }

    public SocialDetailBean setChallengePageRes(HomeChallengeBean challengePageRes) {
        this.challengePageRes = challengePageRes;
        return this;
    }

    public List<SocialPicUpBean> getPictureList() {
        return pictureList;
    }

    public SocialDetailBean setPictureList(List<SocialPicUpBean> pictureList) {
        this.pictureList = pictureList;
        return this;
    }

    public List<RelationBean> getRelationList() {
        return relationList;
    }

    public SocialDetailBean setRelationList(List<RelationBean> relationList) {
        this.relationList = relationList;
        return this;
    }

    public List<SubForumCommentListBean> getCommentList() {
        return commentList;
    }

    public SocialDetailBean setCommentList(List<SubForumCommentListBean> commentList) {
        this.commentList = commentList;
        return this;
    }

    /**
     * A user who liked a post.
     */
    public static class SocialUserInfoBean implements Serializable {

        /**
         * Static nested and Serializable, so a pointList can serialize along with its post;
         * pointTime is kept as a string.
         */
        private String userPhoto;
        private String pointTime;
        private String userId;
        private String userName;

        public String getUserPhoto() {
            return userPhoto;
        }

        /**
         * Unlike the outer class, these setters return nothing and cannot be chained.
         */
        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getPointTime() {
            return pointTime;
        }

        public void setPointTime(String pointTime) {
            this.pointTime = pointTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * A user recommended in the feed.
     */
    public static class RelationBean implements Serializable {

        /**
         * Has the same four fields as SocialInterestingBean, but is Serializable, so relationList
         * can travel with the post.
         */
        private String nickname;
        private String introduce;
        private String userPhoto;
        private String userId;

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

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
