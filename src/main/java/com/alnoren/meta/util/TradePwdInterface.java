/*
 * Callback that TradePwdPresenter calls once a trade password is confirmed to exist.
 */
package com.alnoren.meta.util;

public interface TradePwdInterface {
   void onSuccess();
}
