/*
 * Describes one held moment in thirty-two fields: ids, status, prices, lock timing, author,
 * content and rights, tags, a contract token as HomeObjectChainBean and a list of nested
 * FileListBean files. Each field has a plain getter and setter and there is no logic, so every
 * rule about these values lives in the code that reads them. Only the nested FileListBean
 * implements Serializable; the outer class does not, so a single file entry can be put into an
 * Intent or Bundle as a Serializable while a whole instance cannot.
 */
package com.alnoren.meta.module.user.bean;

import com.alnoren.meta.module.home_n.bean.HomeObjectChainBean;

import java.io.Serializable;
import java.util.List;

/**
 * A moment the user holds (collection_detail): token, prices, lock time, state and the moment's details.
 */
public class UserObjectBean {

    /**
     * status is a string code held as given, so any check on it is a text comparison.
     */
    private String status;
    /**
     * id, sellId, collectionId and tokenId sit side by side and are each set on their own; none is
     * derived from another here, so a caller must pick the one its request needs.
     */
    private String sellId;
    private String id;
    private String coverFileUrl;
    private String name;
    private String tokenId;
    private String levelType;
    /**
     * challengeNumber is the only int field: when never set it reads 0, whereas every String field
     * reads null, so a 0 here cannot tell an absent value from a real zero.
     */
    private int challengeNumber;
    /**
     * The list is stored and returned by reference without a copy and is null until set, so a loop
     * over it must check for null first.
     */
    private List<FileListBean> fileList;
    /**
     * fileType is a separate string from each entry's own type; nothing here keeps the two
     * consistent.
     */
    private String fileType;
    private String collectionId;
    private String authorId;
    private String author;
    private String authorPic;
    /**
     * contractToken is a nested object that is null until set, so reading anything from it needs a
     * null check first.
     */
    private HomeObjectChainBean contractToken;
    private String content;
    private String contentType;
    private String rightContent;
    private String rightType;
    /**
     * The quantity and its unit are two separate strings; a display needing both, such as a
     * quantity of "100" with its unit beside it, has to join them itself.
     */
    private String totalQuantity;
    private String totalQuantityUnit;
    /**
     * tagList is held by reference like fileList and is null until set.
     */
    private List<String> tagList;
    /**
     * All prices are text with no parsing, rounding or currency handling here, so "12.50" stays
     * exactly that string.
     */
    private String premiumPrice;
    private String buyDatetime;
    private String buyPrice;
    private String lastTradePrice;
    private String offerCount;
    private String collectCount;
    /**
     * lockTime, lockRemainDay and lockRemainHour are stored separately; nothing here derives the
     * remaining days or hours from lockTime, so the three can disagree when set from different
     * sources.
     */
    private String lockTime;
    private String lockRemainDay;
    private String lockRemainHour;
    private String introduce;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSellId() {
        return sellId;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public int getChallengeNumber() {
        return challengeNumber;
    }

    public void setChallengeNumber(int challengeNumber) {
        this.challengeNumber = challengeNumber;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public void setAuthorPic(String authorPic) {
        this.authorPic = authorPic;
    }

    public HomeObjectChainBean getContractToken() {
        return contractToken;
    }

    public void setContractToken(HomeObjectChainBean contractToken) {
        this.contractToken = contractToken;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getRightContent() {
        return rightContent;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
    }

    public String getRightType() {
        return rightType;
    }

    public void setRightType(String rightType) {
        this.rightType = rightType;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getTotalQuantityUnit() {
        return totalQuantityUnit;
    }

    public void setTotalQuantityUnit(String totalQuantityUnit) {
        this.totalQuantityUnit = totalQuantityUnit;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getPremiumPrice() {
        return premiumPrice;
    }

    public void setPremiumPrice(String premiumPrice) {
        this.premiumPrice = premiumPrice;
    }

    public String getBuyDatetime() {
        return buyDatetime;
    }

    public void setBuyDatetime(String buyDatetime) {
        this.buyDatetime = buyDatetime;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getLastTradePrice() {
        return lastTradePrice;
    }

    public void setLastTradePrice(String lastTradePrice) {
        this.lastTradePrice = lastTradePrice;
    }

    public String getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(String offerCount) {
        this.offerCount = offerCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getLockTime() {
        return lockTime;
    }

    public void setLockTime(String lockTime) {
        this.lockTime = lockTime;
    }

    public String getLockRemainDay() {
        return lockRemainDay;
    }

    public void setLockRemainDay(String lockRemainDay) {
        this.lockRemainDay = lockRemainDay;
    }

    public String getLockRemainHour() {
        return lockRemainHour;
    }

    public void setLockRemainHour(String lockRemainHour) {
        this.lockRemainHour = lockRemainHour;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * One file of a moment: type (0 picture, others media), address and the first frame for videos.
     */
    public static class FileListBean implements Serializable {

        /**
         * This nested FileListBean is a separate type from
         * LibraryMomentImportAnalyseBean.FileListBean, even with the same simple name, and has the
         * extra firstAddress field, so one cannot be assigned to the other; type is a string, so
         * testing it means comparing text, for example "0".equals(type).
         */
        private String type;
        private String address;
        /**
         * firstAddress is null for any entry whose setter was never called, so a reader must check
         * it before loading it.
         */
        private String firstAddress;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getFirstAddress() {
            return firstAddress;
        }

        public void setFirstAddress(String firstAddress) {
            this.firstAddress = firstAddress;
        }
    }
}
