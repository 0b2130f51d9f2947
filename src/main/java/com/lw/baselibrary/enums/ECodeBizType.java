/*
 * Fixed business types for SMS codes; getCode returns the string sent as bizType, which equals
 * each constant's name.
 */
package com.lw.baselibrary.enums;

/**
 * 短信验证码的业务类型（发送验证码与提交时的 bizType）
 */
public enum ECodeBizType {

    /** 注册 */
    C_REG_MOBILE("C_REG_MOBILE"),
    /** 找回登录密码 */
    FORGET_LOGINPWD("FORGET_LOGINPWD"),
    /** 修改手机号 */
    MODIFY_MOBILE("MODIFY_MOBILE"),
    /** 设置交易密码 */
    BIND_TRADEPWD("BIND_TRADEPWD");

    private final String code;

    ECodeBizType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
