/*
 * Carries one sale period as thirty private fields with paired getters and setters; no method does
 * more than read or assign its field, so the class keeps no rule between values. Three fields are
 * primitives (totalQuantity and advanceMins as int, startTime as long) and read 0 when never set,
 * while every other field is a reference that reads null until assigned. The two HomeObjectBean
 * lists and the nested HomeObjectChainBean make this the top of a small object tree, and the
 * setters store the given references as they are.
 */
package com.alnoren.meta.module.home_n.bean;

import java.util.List;

/**
 * A sale period (collection_period): its moments on sale and on show, author, rights, lock times and start state.
 */
public class HomePeriodBean {

    private String id;
    private String name;
    private String introduce;
    /**
     * The list reference is stored and returned as given, so changes a caller makes to it after
     * setting show up through the getter.
     */
    private List<String> tagList;
    /**
     * An int, so an unset quantity reads 0 rather than null; a caller cannot tell an unset value
     * from a real zero here.
     */
    private int totalQuantity;
    /**
     * Unit text for totalQuantity, kept apart from the number; nothing joins or checks the two.
     */
    private String totalQuantityUnit;
    /**
     * Start state as a String; the class attaches no meaning to its values.
     */
    private String startStatus;
    /**
     * Moments on sale and moments on show are two independent lists; nothing here keeps them
     * disjoint or non-null.
     */
    private List<HomeObjectBean> sellCollectionList;
    private List<HomeObjectBean> showCollectionList;
    /**
     * A long that reads 0 when never set; its unit is not fixed by this class, and it is not
     * derived from or kept in step with startSellDate.
     */
    private long startTime;
    private String authorId;
    private String author;
    private String authorPic;
    /**
     * Nested bean held by reference; the getter returns null when it was never set, so callers
     * must check before reading into it.
     */
    private HomeObjectChainBean contractToken;
    private String buyNotice;
    private String content;
    private String contentType;
    private String rightContent;
    private String rightType;
    /**
     * Lock time, lock day and lock hour are three separate Strings; nothing here derives one from
     * another or checks that they agree.
     */
    private String lockTime;
    private String lockDay;
    private String lockHour;
    private String fileType;
    /**
     * Kept apart from id; the class does not relate the two identifiers.
     */
    private String collectionId;
    private String awardType;
    private String category;
    private String coverFileUrl;
    /**
     * An int minute count that reads 0 when never set; nothing here applies it to startTime.
     */
    private int advanceMins;
    /**
     * Price as text, so no rounding or number parsing happens in this class.
     */
    private String price;
    /**
     * Start date as text, held separately from the numeric startTime; the two can disagree without
     * this class noticing.
     */
    private String startSellDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getTotalQuantityUnit() {
        return totalQuantityUnit;
    }

    public void setTotalQuantityUnit(String totalQuantityUnit) {
        this.totalQuantityUnit = totalQuantityUnit;
    }

    public String getStartStatus() {
        return startStatus;
    }

    public void setStartStatus(String startStatus) {
        this.startStatus = startStatus;
    }

    /**
     * Returns the stored list itself, not a copy, and null if it was never set.
     */
    public List<HomeObjectBean> getSellCollectionList() {
        return sellCollectionList;
    }

    public void setSellCollectionList(List<HomeObjectBean> sellCollectionList) {
        this.sellCollectionList = sellCollectionList;
    }

    public List<HomeObjectBean> getShowCollectionList() {
        return showCollectionList;
    }

    public void setShowCollectionList(List<HomeObjectBean> showCollectionList) {
        this.showCollectionList = showCollectionList;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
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

    public String getBuyNotice() {
        return buyNotice;
    }

    public void setBuyNotice(String buyNotice) {
        this.buyNotice = buyNotice;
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

    public String getLockTime() {
        return lockTime;
    }

    public void setLockTime(String lockTime) {
        this.lockTime = lockTime;
    }

    public String getLockDay() {
        return lockDay;
    }

    public void setLockDay(String lockDay) {
        this.lockDay = lockDay;
    }

    public String getLockHour() {
        return lockHour;
    }

    public void setLockHour(String lockHour) {
        this.lockHour = lockHour;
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

    public String getAwardType() {
        return awardType;
    }

    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }

    public int getAdvanceMins() {
        return advanceMins;
    }

    public void setAdvanceMins(int advanceMins) {
        this.advanceMins = advanceMins;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartSellDate() {
        return startSellDate;
    }

    public void setStartSellDate(String startSellDate) {
        this.startSellDate = startSellDate;
    }
}
