/*
 * Wraps Glide to load images into ImageViews. A path with no "http" in it is made into a full
 * address by prefixing MyCdConfig.IMG_URL, and then loadImg and loadLargeImg hand off to load.
 * load builds shared options: a fallback picture, full disk caching, and optionally original size
 * and rounded corners. It then starts either a GIF or a plain request. Logos go through load2 for
 * a circular crop, while local resources and paths load with default options.
 */
package com.lw.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lw.baselibrary.R;
import com.lw.baselibrary.appmanager.MyCdConfig;
import com.lw.baselibrary.utils.glidetransforms.GlideRoundTransform;

/**
 * 加载本地 / 网络图片
 * Glide加载
 */
public class ImgUtils {


    /**
     * 加载默认图片，url为网络图片
     */
    public static void loadImg(Context context, String url, ImageView iv) {
        loadImg(context, url, iv, 0);
    }

    /**
     * 加载图片
     *
     * @param context mContext
     * @param url     图片url
     * @param iv      将要加载的imageview
     * @param mOption 圆角大小，大于0时生效
     */
    public static void loadImg(Context context, String url, ImageView iv, int mOption) {
        // Any string without "http" anywhere, including an empty one, is treated as relative, so
        // "a/b.png" becomes MyCdConfig.IMG_URL followed by "a/b.png".
        if (!isHaveHttp(url)) {
            url = MyCdConfig.IMG_URL + url;
        }
        load(context, url, iv, mOption, false);
    }

    /**
     * 加载默认图片，url为网络图片（原尺寸）
     */
    public static void loadLargeImg(Context context, String url, ImageView iv) {
        loadLargeImg(context, url, iv, 0);
    }

    /**
     * 加载图片（原尺寸）
     *
     * @param context mContext
     * @param url     图片url
     * @param iv      将要加载的imageview
     * @param mOption 圆角大小，大于0时生效
     */
    public static void loadLargeImg(Context context, String url, ImageView iv, int mOption) {
        if (!isHaveHttp(url)) {
            url = MyCdConfig.IMG_URL + url;
        }
        load(context, url, iv, mOption, true);
    }

    /**
     * Anything thrown while building or starting the request is caught and only logged, so callers
     * get no signal. LogUtil.e prints nothing unless debug logging is switched on.
     */
    private static void load(Context context, String url, ImageView iv, int mOption, boolean largeSize) {
        try {
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            if (largeSize) {
                // Asks Glide for the image's own pixel size instead of fitting it to the view;
                // only the loadLargeImg entry points pass true here.
                options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }
            if (mOption > 0) {
                options.transform(new GlideRoundTransform(mOption));
            }
            // Only a lowercase ".gif" at the very end selects the animated path, so an address
            // with a query string after the extension goes to the plain load.
            if (url.endsWith(".gif")) {
                Glide.with(context).asGif().load(url)
                        .apply(options)
                        .into(iv);
            } else {
                Glide.with(context).load(url)
                        .apply(options)
                        .into(iv);
            }
        } catch (Exception e) {
            LogUtil.e("图片加载错误");
        }
    }

    /**
     * 加载logo
     */
    public static void loadLogo(Object mContentView, String url, ImageView iv) {
        if (isHaveHttp(url)) {
            load2(mContentView, url, iv);
        } else {
            load2(mContentView, MyCdConfig.IMG_URL + url, iv);
        }
    }

    public static void load2(Object mContentView, Object id, ImageView iv) {
        // Any id other than an Integer or String, including null, is ignored with no load and no
        // log.
        if (id instanceof Integer || id instanceof String) {
            Log.e("imgId", id.toString());
            // Activity is tested before Context because an Activity is also a Context. Only this
            // branch checks that the screen still exists and that iv is not null before loading a
            // circle-cropped image with the avatar fallback.
            if (mContentView instanceof Activity) {
                if (!AppUtils.isActivityExist(((Activity) mContentView))) {
                    LogUtil.e("图片加载界面销毁");
                    return;
                }
                if (iv == null) {
                    return;
                }
                try {
                    GlideApp.with(((Activity) mContentView)).load(id)
                            .error(R.drawable.default_avatar)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(iv);
                } catch (Exception e) {
                    LogUtil.e("图片加载错误");
                }
            } else if (mContentView instanceof Context) {
                try {
                    GlideApp.with((Context) mContentView).load(id)
                            .error(R.drawable.default_avatar)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(iv);
                } catch (Exception e) {
                    LogUtil.e("图片加载错误");
                }
            }
        }
    }

    /**
     * 【Glide】加载本地资源图片
     */

    public static void loadLocalImage(Context ctx, int res, ImageView imageView) {
        // A null context silently skips the load and leaves imageView as it was.
        if (ctx == null) {
            return;
        }
        GlideApp.with(ctx)
                .load(res)
                .into(imageView);
    }

    public static void loadLocalImage(Context ctx, String local, ImageView imageView) {
        if (ctx == null) {
            return;
        }
        GlideApp.with(ctx)
                .load(local)
                .into(imageView);
    }

    public static boolean isHaveHttp(String httpStr) {
        if (TextUtils.isEmpty(httpStr)) {
            return false;
        }
        return httpStr.indexOf("http") != -1;
    }
}
