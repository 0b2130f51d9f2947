/*
 * Callback run when storage read and write permissions are held or granted.
 */
package com.alnoren.meta.module.home_n.interfaces;

public interface Detail3DInterface {
    void onCheckPass();
}
