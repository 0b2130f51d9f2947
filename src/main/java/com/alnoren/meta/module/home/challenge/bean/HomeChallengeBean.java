/*
 * Describes one challenge for both the list and the detail view. It holds the challenge's status
 * and the viewer's participation, along with counters kept as strings, tags, awards, the owner and
 * the required moments. It implements Serializable, so it can travel as a whole object. That
 * requires every object reachable from it to be serialisable too, including UserInfoBean and
 * MarketMomentBean.
 */
package com.alnoren.meta.module.home.challenge.bean;

import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.module.user.bean.UserInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A challenge as listed and shown in detail: its state, the viewer's progress, tags, awards and required moments.
 */
public class HomeChallengeBean implements Serializable {

    /**
     * statusName is the display text that goes with the status code.
     */
    private String statusName;
    private String coverPicUrl;
    private String name;
    private List<TagListBean> tagList;
    /**
     * joinStatus is the viewer's own participation state, paired with joinStatusName as its
     * display text; it is separate from the challenge's status.
     */
    private String joinStatus;
    /**
     * totalCollectNum, myCollectNum and myCollectRate are all strings, so any progress figure must
     * be parsed before use.
     */
    private String totalCollectNum;
    private String myCollectRate;
    /**
     * Identifies the viewer's participation record; it is separate from the challenge id.
     */
    private String joinRecordId;
    private String myCollectNum;
    /**
     * startSeconds and endSeconds are the only numeric fields and default to 0 when no value was
     * set; nothing here converts their units.
     */
    private long startSeconds;
    private long endSeconds;
    private String status;
    private String id;
    private String joinStatusName;
    /**
     * Each award's type decides which of its fields are filled; the list may be null.
     */
    private List<AwardListBean> awardList;
    private String userId;
    /**
     * A money amount kept as a string, so any formatting or arithmetic has to parse it first.
     */
    private String marginAmount;
    /**
     * The challenge owner's profile object, alongside the userId string.
     */
    private UserInfoBean user;
    private String content;
    /**
     * The moments the challenge asks for; this list may be null when the data was not loaded.
     */
    private List<MarketMomentBean> collectionList;
    /**
     * collectSuccessNum and joinNum are further counts kept as strings.
     */
    private String collectSuccessNum;
    private String joinNum;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getTotalCollectNum() {
        return totalCollectNum;
    }

    public void setTotalCollectNum(String totalCollectNum) {
        this.totalCollectNum = totalCollectNum;
    }

    public String getMyCollectRate() {
        return myCollectRate;
    }

    public void setMyCollectRate(String myCollectRate) {
        this.myCollectRate = myCollectRate;
    }

    public String getJoinRecordId() {
        return joinRecordId;
    }

    public void setJoinRecordId(String joinRecordId) {
        this.joinRecordId = joinRecordId;
    }

    public String getMyCollectNum() {
        return myCollectNum;
    }

    public void setMyCollectNum(String myCollectNum) {
        this.myCollectNum = myCollectNum;
    }

    public long getStartSeconds() {
        return startSeconds;
    }

    public void setStartSeconds(long startSeconds) {
        this.startSeconds = startSeconds;
    }

    public long getEndSeconds() {
        return endSeconds;
    }

    public void setEndSeconds(long endSeconds) {
        this.endSeconds = endSeconds;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJoinStatusName() {
        return joinStatusName;
    }

    public void setJoinStatusName(String joinStatusName) {
        this.joinStatusName = joinStatusName;
    }

    public List<AwardListBean> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<AwardListBean> awardList) {
        this.awardList = awardList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMarginAmount() {
        return marginAmount;
    }

    public void setMarginAmount(String marginAmount) {
        this.marginAmount = marginAmount;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MarketMomentBean> getCollectionList() {
        return collectionList;
    }

    public void setCollectionList(List<MarketMomentBean> collectionList) {
        this.collectionList = collectionList;
    }

    public String getCollectSuccessNum() {
        return collectSuccessNum;
    }

    public void setCollectSuccessNum(String collectSuccessNum) {
        this.collectSuccessNum = collectSuccessNum;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    /**
     * A tag of a challenge: its type picks the tag colour.
     */
    public static class TagListBean implements Serializable {

        /**
         * The tag type is a string code that consumers map to a colour; name is the shown text.
         */
        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One award of a challenge: a moment (collection), diamonds (quantity) or goods (name, pictures, content).
     */
    public static class AwardListBean implements Serializable {

        private String type;
        /**
         * collectId is the moment's id, and collection is the full moment object; only the moment
         * award type fills them.
         */
        private String collectId;
        private String name;
        private MarketMomentBean collection;
        /**
         * The diamond count, kept as a string.
         */
        private String quantity;
        /**
         * Goods pictures; null or empty for award types that carry none.
         */
        private List<String> imageUrlList;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCollectId() {
            return collectId;
        }

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public MarketMomentBean getCollection() {
            return collection;
        }

        public void setCollection(MarketMomentBean collection) {
            this.collection = collection;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public List<String> getImageUrlList() {
            return imageUrlList;
        }

        public void setImageUrlList(List<String> imageUrlList) {
            this.imageUrlList = imageUrlList;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
