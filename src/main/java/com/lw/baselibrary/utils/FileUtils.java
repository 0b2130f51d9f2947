/*
 * Gives the external storage root only while the storage state is MEDIA_MOUNTED, and tests whether
 * a path exists, treating a null or empty path as absent.
 */
package com.lw.baselibrary.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 外部存储根目录；没有挂载外部存储时为空字符串
     */
    public static String getSDPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = Environment.getExternalStorageDirectory();
            if (dir != null) {
                return dir.getAbsolutePath();
            }
        }
        // A null directory also falls through to the empty string, so callers never receive null.
        return "";
    }

    public static boolean isFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }
}
