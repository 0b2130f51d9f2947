/*
 * Bundles a user's home page: a nested UserInfoBean plus counts, challenge markers, memberName,
 * relationFlag and userId, each behind a plain getter and setter. The nested user and the
 * top-level fields are set separately, so memberName, relationFlag and a user id can exist both
 * here and inside user with different values; nothing here keeps them in step.
 */
package com.alnoren.meta.module.user.bean;

/**
 * A user's home page (post/public/others_center): the user, counts, level and relation.
 */
public class UserKolBean {

    private UserInfoBean user;
    private String memberName;
    /**
     * The counts are text, so a count that was never set is null rather than 0 and a screen must
     * choose what to show for it; nothing here parses or formats them.
     */
    private String createCollectionCount;
    private String attentionCount;
    private String fansCount;
    /**
     * Both challenge markers are string flags read as text; nothing here turns them into booleans,
     * so a reader compares them against a string value.
     */
    private String isExistKolChallenge;
    private String isExistOfficialChallenge;
    private String relationFlag;
    private String userId;

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCreateCollectionCount() {
        return createCollectionCount;
    }

    public void setCreateCollectionCount(String createCollectionCount) {
        this.createCollectionCount = createCollectionCount;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getIsExistKolChallenge() {
        return isExistKolChallenge;
    }

    public void setIsExistKolChallenge(String isExistKolChallenge) {
        this.isExistKolChallenge = isExistKolChallenge;
    }

    public String getIsExistOfficialChallenge() {
        return isExistOfficialChallenge;
    }

    public void setIsExistOfficialChallenge(String isExistOfficialChallenge) {
        this.isExistOfficialChallenge = isExistOfficialChallenge;
    }

    public String getRelationFlag() {
        return relationFlag;
    }

    public void setRelationFlag(String relationFlag) {
        this.relationFlag = relationFlag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
