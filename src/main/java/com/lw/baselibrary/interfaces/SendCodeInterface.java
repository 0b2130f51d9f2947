/*
 * Callbacks a screen implements to follow one SMS code request from start to end.
 */
package com.lw.baselibrary.interfaces;

/**
 * 发送短信验证码的回调（{@link SendPhoneCodePresenter}）
 */
public interface SendCodeInterface {

    /** 发送成功（界面开始倒计时） */
    void CodeSuccess(String msg);

    void CodeFailed(String code, String msg);

    /** 开始发送 */
    void StartSend();

    /** 发送结束（成功、失败都会调用） */
    void EndSend();
}
