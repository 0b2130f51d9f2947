/*
 * Central detail record for a moment. LibraryMomentSaleBean, LibraryPackageBean,
 * MarketMomentOnePriceBean and MarketPackageBean reuse it as their nested or listed moment. It
 * holds identity, display text, author, counts, chain token, rights, tags and a list of nested
 * FileListBean files, all as flat fields with getters and setters and no logic. It and its nested
 * FileListBean implement Serializable, so a whole moment with its files can be serialized as long
 * as the lists and the referenced HomeObjectChainBean are serializable as well.
 */
package com.alnoren.meta.module.market.bean;

import com.alnoren.meta.module.home_n.bean.HomeObjectChainBean;

import java.io.Serializable;
import java.util.List;

/**
 * A moment's details (collectionDetailRes): name, cover, level, type, author, rights, content, counts and files.
 */
public class MarketMomentBean implements Serializable {

    private String coverFileUrl;
    /**
     * The amount, like every count and quantity here, is a string, so sorting or summing needs
     * parsing and a null check.
     */
    private String amount;
    private String id;
    private String name;
    /**
     * The moment-level file type is kept apart from the type on each FileListBean; nothing here
     * keeps the two in step.
     */
    private String fileType;
    private String levelType;
    private String categoryId;
    /**
     * Uses the nested FileListBean below, not LibraryMomentImportAnalyseBean.FileListBean. The two
     * share a name, but this one adds firstAddress, and they are distinct types that cannot be
     * assigned to each other.
     */
    private List<FileListBean> fileList;
    /**
     * Counts are stored as received, so a missing count is null rather than 0.
     */
    private String collectCount;
    private String readCount;
    private String categoryName;
    private String content;
    private String remainQuantity;
    /**
     * The flag is kept as text, not a boolean, so callers compare the string value.
     */
    private String collectFlag;
    private String authorId;
    private String author;
    private String authorPic;
    /**
     * Typed as HomeObjectChainBean, a different type from LibraryMomentChainBean, so values cannot
     * be passed between the two without copying.
     */
    private HomeObjectChainBean contractToken;
    private String contentType;
    /**
     * Rights content and rights type are stored side by side, and no link between them is
     * enforced.
     */
    private String rightContent;
    private String rightType;
    /**
     * Null until set, so callers that iterate it must check for null.
     */
    private List<String> tagList;
    private String introduce;
    /**
     * The offer count is a string, like the other counts.
     */
    private String offerCount;

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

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

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileListBean> fileList) {
        this.fileList = fileList;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemainQuantity() {
        return remainQuantity;
    }

    public void setRemainQuantity(String remainQuantity) {
        this.remainQuantity = remainQuantity;
    }

    public String getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(String collectFlag) {
        this.collectFlag = collectFlag;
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

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(String offerCount) {
        this.offerCount = offerCount;
    }

    /**
     * One file of a moment: type (0 picture, others media), address and the first frame for videos.
     */
    public static class FileListBean implements Serializable {

        /**
         * The type is a string, and this class never interprets it.
         */
        private String type;
        private String address;
        /**
         * Extra field that LibraryMomentImportAnalyseBean.FileListBean lacks; it stays null for
         * any file that never gets one.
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
