/*
 * Prepares the instant-messaging session for the current user. Both methods first call start, then
 * ask TXIMImpl whether that user ID is already logged in. If it is not, they log in and, on
 * success, push the stored nickname and photo as the user's profile. intoChatPrepare also pushes
 * the profile when the user is already logged in, while login reports success at once. Results
 * reach the caller's ChatPrepareCallBack through success, failed or finish.
 */
package com.alnoren.meta.util;

import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.alnoren.meta.module.user.message.interfaces.TXIMCallBack;
import com.alnoren.meta.module.user.message.interfaces.TXIMLoginCallBack;

/**
 * 描    述：聊天登录工具
 */
public class ChatHelper {

    // 进入聊天准备
    public static void intoChatPrepare(ChatPrepareCallBack callBack) {
        callBack.start();
        if (TXIMImpl.isLogin(SPUtilHelper.getUserId())) {
            // When already logged in, the profile is still refreshed, and finish is called right
            // after success because no login callback is involved.
            TXIMImpl.setSelfInfo(SPUtilHelper.getUserNickName(),
                    SPUtilHelper.getUserPhoto(), new TXIMCallBack() {
                        @Override
                        public void onSuccess() {
                            callBack.success();
                            callBack.finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            callBack.failed(code+"",msg);
                        }
                    });
        } else {
            // The login callback's start is passed on as well, so the caller may see start twice.
            TXIMImpl.login(SPUtilHelper.getUserId(), new TXIMLoginCallBack() {
                @Override
                public void start() {
                    callBack.start();
                }

                @Override
                public void success() {
                    // Success is reported only after the profile update succeeds. A profile error
                    // arrives as failed, with the numeric code turned into text.
                    TXIMImpl.setSelfInfo(SPUtilHelper.getUserNickName(),
                            SPUtilHelper.getUserPhoto(), new TXIMCallBack() {
                                @Override
                                public void onSuccess() {
                                    callBack.success();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    callBack.failed(code+"",msg);
                                }
                            });
                }

                @Override
                public void failed(String code, String msg) {
                    callBack.failed(code,msg);
                }

                @Override
                public void finish() {
                    // Here finish comes from the login flow, not from the profile update.
                    callBack.finish();
                }
            });
        }

    }

    // 登录聊天
    public static void login(ChatPrepareCallBack callBack) {
        callBack.start();
        if (TXIMImpl.isLogin(SPUtilHelper.getUserId())) {
            // When already logged in, success is reported without updating the profile.
            callBack.success();
        } else {
            TXIMImpl.login(SPUtilHelper.getUserId(), new TXIMLoginCallBack() {
                @Override
                public void start() {
                    callBack.start();
                }

                @Override
                public void success() {
                    TXIMImpl.setSelfInfo(SPUtilHelper.getUserNickName(),
                            SPUtilHelper.getUserPhoto(), new TXIMCallBack() {
                                @Override
                                public void onSuccess() {
                                    callBack.success();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    callBack.failed(code+"",msg);
                                }
                            });
                }

                @Override
                public void failed(String code, String msg) {
                    callBack.failed(code,msg);
                }

                @Override
                public void finish() {
                    callBack.finish();
                }
            });
        }

    }

    /**
     * 聊天登录接口
     */
    public interface ChatPrepareCallBack {
        /**
         * Called on entry, before any check.
         */
        void start();

        void success();

        void failed(String code, String msg);

        void finish();
    }
}
