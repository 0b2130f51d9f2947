/*
 * Two image helpers: one reads an image file's size without loading its pixels, and the other
 * writes a Bitmap as a JPEG into a folder under the public Pictures directory and can ask the
 * media scanner to index it. Unreadable input and write failures are reported as an empty string
 * rather than an exception.
 */
package com.lw.baselibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtils {

    /** 保存图片的目录（外部存储 Pictures 下） */
    private static final String SAVE_DIR = "meta";

    /**
     * 图片宽高，用于上传文件名："_宽_高"；读不到时为空字符串
     */
    public static String getImageWidthHeight(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only bounds are decoded, so no pixel memory is allocated; for a 1080 by 1920 file the
        // result is "_1080_1920".
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "";
        }
        return "_" + options.outWidth + "_" + options.outHeight;
    }

    /**
     * 保存图片为 jpg 文件
     *
     * @param bitmap        图片
     * @param fileName      文件名（不含后缀），为空时用当前时间
     * @param notifyGallery 是否通知图库扫描
     * @return 文件路径；保存失败时为空字符串
     */
    public static String saveBitmapFile(Bitmap bitmap, String fileName, boolean notifyGallery) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), SAVE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            // A failed mkdirs is only logged; the FileOutputStream below then fails, and the
            // method returns an empty string.
            LogUtil.e("saveBitmapFile: cannot create " + dir);
        }
        // Without a name, the current milliseconds are used; an existing file with the same name
        // is overwritten.
        String name = (TextUtils.isEmpty(fileName) ? String.valueOf(System.currentTimeMillis()) : fileName) + ".jpg";
        File file = new File(dir, name);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            LogUtil.e("saveBitmapFile: " + e.getMessage());
            return "";
        }
        if (notifyGallery) {
            // The broadcast needs an application context; without one, the file is saved but not
            // scanned.
            Context context = currentContext();
            if (context != null) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
            }
        }
        return file.getAbsolutePath();
    }

    private static Context currentContext() {
        try {
            return com.blankj.utilcode.util.Utils.getApp();
        } catch (Exception e) {
            return null;
        }
    }
}
