/*
 * Holds one library moment: cover, name, file and level types, state, quantities, files and
 * identifiers, with getters and setters that only read or assign. Quantities use mixed types:
 * remainQuantity, availableSellQuantity and challengeNumber are ints that read 0 when unset, while
 * totalQuantity and sameProductCount are Strings that read null. The select flag is a plain
 * boolean that starts false and changes only through its setter. Both this class and its nested
 * FileListBean implement Serializable, so a moment serializes together with its file list; with no
 * serialVersionUID declared, the runtime computes one from the class shape.
 */
package com.alnoren.meta.module.library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A moment in a user's library: cover, type, level, state, counts and files.
 */
public class LibraryMomentBean implements Serializable {

    /**
     * The cover reference is kept apart from fileList; nothing here fills one from the other.
     */
    private String coverFileUrl;
    private String name;
    private String fileType;
    /**
     * Level and state are Strings with no fixed set of values in this class.
     */
    private String levelType;
    private String status;
    private String id;
    /**
     * An int, so an unset value reads 0; nothing checks it against totalQuantity or
     * availableSellQuantity.
     */
    private int remainQuantity;
    /**
     * Starts false and is not part of any check here; it is only read and written through isSelect
     * and setSelect.
     */
    private boolean select;
    private String categoryId;
    /**
     * Files stored and returned by reference, null until set; an entry's type decides how a caller
     * treats it.
     */
    private List<FileListBean> fileList;
    /**
     * A String, unlike the int quantities beside it, so comparing it with remainQuantity needs
     * parsing first.
     */
    private String totalQuantity;
    /**
     * An int that reads 0 when unset; it is not derived from remainQuantity.
     */
    private int availableSellQuantity;
    private String content;
    private String sameProductCount;
    /**
     * collectionDetailId, id, categoryId and tokenId are separate identifiers; the class does not
     * relate them.
     */
    private String collectionDetailId;
    /**
     * Amount as text; no rounding or currency handling happens here.
     */
    private String payAmount;
    private String type;
    /**
     * An int that reads 0 when never set.
     */
    private int challengeNumber;
    private String tokenId;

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

    public int getRemainQuantity() {
        return remainQuantity;
    }

    public void setRemainQuantity(int remainQuantity) {
        this.remainQuantity = remainQuantity;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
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

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public int getAvailableSellQuantity() {
        return availableSellQuantity;
    }

    public void setAvailableSellQuantity(int availableSellQuantity) {
        this.availableSellQuantity = availableSellQuantity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSameProductCount() {
        return sameProductCount;
    }

    public void setSameProductCount(String sameProductCount) {
        this.sameProductCount = sameProductCount;
    }

    public String getCollectionDetailId() {
        return collectionDetailId;
    }

    public void setCollectionDetailId(String collectionDetailId) {
        this.collectionDetailId = collectionDetailId;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChallengeNumber() {
        return challengeNumber;
    }

    public void setChallengeNumber(int challengeNumber) {
        this.challengeNumber = challengeNumber;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * One file of a moment: type (0 picture, others media), address and the first frame for videos.
     */
    public static class FileListBean implements Serializable {

        private String type;
        private String address;
        /**
         * A second address for the same file, set independently of address; it stays null when
         * never set.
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
