package com.alnoren.meta.module.user.setting.bean;

/**
 * A way the user gets paid (bank card, Alipay, ...): account, name, picture and state.
 */
public class UserPayWayBean {

    private String bankcardNumber;
    private String bankName;
    private String realName;
    private String type;
    private String pic;
    private String subbranch;
    private boolean select;
    private boolean notSupport;
    private String code;

    public String getBankcardNumber() {
        return bankcardNumber;
    }

    public void setBankcardNumber(String bankcardNumber) {
        this.bankcardNumber = bankcardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSubbranch() {
        return subbranch;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isNotSupport() {
        return notSupport;
    }

    public void setNotSupport(boolean notSupport) {
        this.notSupport = notSupport;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
