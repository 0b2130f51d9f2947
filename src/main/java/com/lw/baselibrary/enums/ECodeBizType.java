package com.lw.baselibrary.enums;

/**
 * 短信验证码的业务类型（发送验证码与提交时的 bizType）
 */
public enum ECodeBizType {

    /** 注册 */
    C_REG_MOBILE("C_REG_MOBILE", "注册"),
    /** 找回登录密码 */
    FORGET_LOGINPWD("FORGET_LOGINPWD", "找回登录密码"),
    /** 修改手机号 */
    MODIFY_MOBILE("MODIFY_MOBILE", "修改手机号"),
    /** 设置交易密码 */
    BIND_TRADEPWD("BIND_TRADEPWD", "设置交易密码");

    private final String code;
    private final String value;

    ECodeBizType(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
