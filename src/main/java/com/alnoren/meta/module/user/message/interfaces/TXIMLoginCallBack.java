package com.alnoren.meta.module.user.message.interfaces;

/**
 * Steps of an IM sign-in: start before the signature request, finish after it, then success or
 * failed from the IM login itself.
 */
public interface TXIMLoginCallBack {

    void start();

    void success();

    void failed(String code, String msg);

    void finish();
}
