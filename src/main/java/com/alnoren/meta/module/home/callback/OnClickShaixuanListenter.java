/*
 * Callback that reports a confirm action, with an int status, to its listener.
 */
package com.alnoren.meta.module.home.callback;

public interface OnClickShaixuanListenter {

    void onConfirmClick(int status);
}
