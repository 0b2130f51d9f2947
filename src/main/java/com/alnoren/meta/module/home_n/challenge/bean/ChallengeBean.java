/*
 * Holds one challenge as a flat set of fields plus four nested beans: the award, the delivery
 * record, handed-in moments and required moments. No method does more than read or assign a field,
 * so nothing keeps related fields in step, such as the String and long forms of the start and end
 * times or the counts and the rate. Primitive fields (finalCount, totalCollectionNum,
 * startTimeLong, endTimeLong) read 0 when never set; all others read null. Unlike the calendar and
 * tab beans, neither this class nor its nested classes implement Serializable, so they cannot be
 * passed through Java serialization as they stand.
 */
package com.alnoren.meta.module.home_n.challenge.bean;

import java.util.List;

/**
 * A challenge of the new home: progress, times, company, exchange lists and the award or goods delivery record.
 */
public class ChallengeBean {

    /**
     * type, typeName and challengeType are three independent fields; none is derived from another
     * here.
     */
    private String type;
    /**
     * Award and delivery details are separate nested beans that stay null until set, so readers
     * must check each before use.
     */
    private AwardResBean awardRes;
    /**
     * challengeId and id are stored separately, and the class does not relate them.
     */
    private String challengeId;
    private String id;
    private String name;
    private String introduce;
    private String coverPicUrl;
    private String createTime;
    private String companyLogo;
    private String companyName;
    private String typeName;
    private EntityResBean entityRes;
    private String status;
    private String remark;
    /**
     * Handed-in moments, held by reference with no copy; null and an empty list are different
     * states to callers.
     */
    private List<ExchangeDetailResListBean> exchangeDetailResList;
    private String startStatus;
    /**
     * Start time is kept twice, as text here and as a long below; setting one does not update the
     * other.
     */
    private String startTime;
    /**
     * A long that reads 0 when never set; its unit is not fixed by this class.
     */
    private long startTimeLong;
    private long endTimeLong;
    /**
     * A String flag, not a boolean; its meaning rests on the values callers compare it with.
     */
    private String isFinal;
    /**
     * finalCount and totalCollectionNum are ints that read 0 when unset; finalRate below is not
     * computed from them, so setting a count of 3 out of 10 leaves the rate at whatever was last
     * assigned.
     */
    private int finalCount;
    private int totalCollectionNum;
    /**
     * Rate held as text; no division, rounding or percentage formatting happens here.
     */
    private String finalRate;
    /**
     * End time as text, separate from endTimeLong; the two are not synchronised.
     */
    private String endTime;
    private String buyStatus;
    /**
     * Written with the outer class name but the same type as ExchangeResListBean; the
     * qualification changes nothing.
     */
    private List<ChallengeBean.ExchangeResListBean> exchangeResList;
    /**
     * Sum as a String; it is not derived from the exchange lists' sizes.
     */
    private String exchangeSum;
    private String challengeType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AwardResBean getAwardRes() {
        return awardRes;
    }

    public void setAwardRes(AwardResBean awardRes) {
        this.awardRes = awardRes;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public EntityResBean getEntityRes() {
        return entityRes;
    }

    public void setEntityRes(EntityResBean entityRes) {
        this.entityRes = entityRes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ExchangeDetailResListBean> getExchangeDetailResList() {
        return exchangeDetailResList;
    }

    public void setExchangeDetailResList(List<ExchangeDetailResListBean> exchangeDetailResList) {
        this.exchangeDetailResList = exchangeDetailResList;
    }

    public String getStartStatus() {
        return startStatus;
    }

    public void setStartStatus(String startStatus) {
        this.startStatus = startStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public long getStartTimeLong() {
        return startTimeLong;
    }

    public void setStartTimeLong(long startTimeLong) {
        this.startTimeLong = startTimeLong;
    }

    public long getEndTimeLong() {
        return endTimeLong;
    }

    public void setEndTimeLong(long endTimeLong) {
        this.endTimeLong = endTimeLong;
    }

    public String getIsFinal() {
        return isFinal;
    }

    public void setIsFinal(String isFinal) {
        this.isFinal = isFinal;
    }

    public int getFinalCount() {
        return finalCount;
    }

    public void setFinalCount(int finalCount) {
        this.finalCount = finalCount;
    }

    public int getTotalCollectionNum() {
        return totalCollectionNum;
    }

    public void setTotalCollectionNum(int totalCollectionNum) {
        this.totalCollectionNum = totalCollectionNum;
    }

    public String getFinalRate() {
        return finalRate;
    }

    public void setFinalRate(String finalRate) {
        this.finalRate = finalRate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(String buyStatus) {
        this.buyStatus = buyStatus;
    }

    public List<ChallengeBean.ExchangeResListBean> getExchangeResList() {
        return exchangeResList;
    }

    public void setExchangeResList(List<ChallengeBean.ExchangeResListBean> exchangeResList) {
        this.exchangeResList = exchangeResList;
    }

    public String getExchangeSum() {
        return exchangeSum;
    }

    public void setExchangeSum(String exchangeSum) {
        this.exchangeSum = exchangeSum;
    }

    public String getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }

    /**
     * The moment a challenge awarded.
     */
    public static class AwardResBean {

        private String id;
        private String coverFileUrl;
        private String name;
        private String tokenId;
        /**
         * Quantity and its unit are separate Strings; nothing joins or validates them.
         */
        private String awardQuantity;
        private String awardQuantityUnit;
        /**
         * Tag list stored and returned by reference, null until set.
         */
        private List<String> tagList;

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

        public String getAwardQuantity() {
            return awardQuantity;
        }

        public void setAwardQuantity(String awardQuantity) {
            this.awardQuantity = awardQuantity;
        }

        public String getAwardQuantityUnit() {
            return awardQuantityUnit;
        }

        public void setAwardQuantityUnit(String awardQuantityUnit) {
            this.awardQuantityUnit = awardQuantityUnit;
        }

        public List<String> getTagList() {
            return tagList;
        }

        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }
    }

    /**
     * Delivery of a goods award: receiver, phone, address and logistics.
     */
    public static class EntityResBean {

        /**
         * Receiver, phone and address are plain Strings with no format check; logistics code and
         * company are likewise set independently.
         */
        private String receiver;
        private String reMobile;
        private String reAddress;
        private String logisticsCode;
        private String logisticsCompany;

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReMobile() {
            return reMobile;
        }

        public void setReMobile(String reMobile) {
            this.reMobile = reMobile;
        }

        public String getReAddress() {
            return reAddress;
        }

        public void setReAddress(String reAddress) {
            this.reAddress = reAddress;
        }

        public String getLogisticsCode() {
            return logisticsCode;
        }

        public void setLogisticsCode(String logisticsCode) {
            this.logisticsCode = logisticsCode;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public void setLogisticsCompany(String logisticsCompany) {
            this.logisticsCompany = logisticsCompany;
        }
    }

    /**
     * A moment handed in for a challenge exchange.
     */
    public static class ExchangeDetailResListBean {

        private String id;
        private String coverFileUrl;
        private String name;
        private String tokenId;
        /**
         * A String whose values carry no meaning inside this class.
         */
        private String backType;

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

        public String getBackType() {
            return backType;
        }

        public void setBackType(String backType) {
            this.backType = backType;
        }
    }

    /**
     * A moment a challenge asks for, and whether the user holds it.
     */
    public static class ExchangeResListBean {

        private String backType;
        private String startStatus;
        /**
         * Identifies the required item through bizId rather than an id field; the class does not
         * relate it to any other identifier.
         */
        private String bizId;
        private String coverFileUrl;
        private String name;
        /**
         * Holding state as a String rather than a boolean, so callers must compare it against the
         * expected value.
         */
        private String isHave;

        public String getBackType() {
            return backType;
        }

        public void setBackType(String backType) {
            this.backType = backType;
        }

        public String getStartStatus() {
            return startStatus;
        }

        public void setStartStatus(String startStatus) {
            this.startStatus = startStatus;
        }

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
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

        public String getIsHave() {
            return isHave;
        }

        public void setIsHave(String isHave) {
            this.isHave = isHave;
        }
    }
}
