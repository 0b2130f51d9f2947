package com.alnoren.meta.module.user.message.interfaces;

/**
 * Result of one IM operation.
 */
public interface TXIMCallBack {

    void onSuccess();

    void onError(int code, String msg);
}
