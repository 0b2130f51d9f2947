/*
 * Wraps android Log with a fixed default tag and one public switch, isDeBug, that gates every
 * method, so nothing is written until it is set true.
 */
package com.lw.baselibrary.utils;

import android.util.Log;

public class LogUtil {
    public static Boolean isDeBug = false;
    private static final String TAG = "LOG_CD";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDeBug) {
            Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDeBug) {
            Log.e(tag, msg);
        }
    }


    /**
     * 打印超长字符串
     */
    public static void BIGLOG(String s) {
        if (!isDeBug) {
            return;
        }
        int maxLength = 3000;
        // Text longer than 3000 characters is logged in pieces. For 7000 characters, count is 2,
        // giving 0–3000, then 3000–6000, then everything from 6000 onward.
        if (s.length() > maxLength) {
            int count = s.length() / maxLength;
            for (int i = 0; i <= count; i++) {
                if ((i + 1) * maxLength >= s.length()) {
                    Log.e(TAG, s.substring(maxLength * i));
                } else {
                    Log.e(TAG, s.substring(maxLength * i, (i + 1) * maxLength));
                }
            }
        } else {
            Log.e(TAG, s);
        }
    }
}
