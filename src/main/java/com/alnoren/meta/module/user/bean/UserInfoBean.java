/*
 * Describes one user, either the signed-in one or another, as fifteen string fields with a getter
 * and setter each and no other logic. Flags, statuses and levels such as tradePwdFlag,
 * identifyStatus, memberLevel and relationFlag are kept as text, so any test against them is a
 * string comparison, for example "1".equals(flag) rather than a numeric check. The class is
 * Serializable and every field is a String, so a whole instance can travel in an Intent or Bundle.
 * Any field that was never set reads as null, so code using it must allow for that.
 */
package com.alnoren.meta.module.user.bean;

import java.io.Serializable;

/**
 * The signed-in user or another user: ids, names, photo, level, verification, balances and relation.
 */
public class UserInfoBean implements Serializable {

    private String tradePwdFlag;
    private String identifyStatus;
    private String mobile;
    private String realName;
    private String nickname;
    private String introduce;
    private String photo;
    private String id;
    private String memberLevel;
    private String loginName;
    private String inviteCode;
    private String memberName;
    /**
     * The two balances are separate strings, one per currency, held exactly as given; nothing here
     * converts between them or formats them, and an absent balance reads as null, not zero.
     */
    private String accountBalanceDIAMOND;
    private String accountBalanceCNY;
    /**
     * This relationFlag is independent of the relationFlag kept by UserKolBean; setting one never
     * changes the other.
     */
    private String relationFlag;

    public String getTradePwdFlag() {
        return tradePwdFlag;
    }

    public void setTradePwdFlag(String tradePwdFlag) {
        this.tradePwdFlag = tradePwdFlag;
    }

    public String getIdentifyStatus() {
        return identifyStatus;
    }

    public void setIdentifyStatus(String identifyStatus) {
        this.identifyStatus = identifyStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getAccountBalanceDIAMOND() {
        return accountBalanceDIAMOND;
    }

    public void setAccountBalanceDIAMOND(String accountBalanceDIAMOND) {
        this.accountBalanceDIAMOND = accountBalanceDIAMOND;
    }

    public String getAccountBalanceCNY() {
        return accountBalanceCNY;
    }

    public void setAccountBalanceCNY(String accountBalanceCNY) {
        this.accountBalanceCNY = accountBalanceCNY;
    }

    public String getRelationFlag() {
        return relationFlag;
    }

    public void setRelationFlag(String relationFlag) {
        this.relationFlag = relationFlag;
    }
}
