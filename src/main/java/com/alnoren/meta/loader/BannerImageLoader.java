/*
 * Adapts image loading for a banner widget by choosing a loader from the runtime type of each
 * banner item.
 */
package com.alnoren.meta.loader;

import android.content.Context;
import android.widget.ImageView;

import com.alnoren.meta.bean.BannerBean;
import com.lw.baselibrary.utils.ImgUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 图片加载：条目是 BannerBean 时显示其 pic，是字符串时当作图片地址
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof BannerBean) {
            ImgUtils.loadImg(context, ((BannerBean) path).getPic(), imageView);
        } else if (path instanceof String) {
            ImgUtils.loadImg(context, (String) path, imageView);
        } else if (path instanceof Integer) {
            ImgUtils.loadLocalImage(context, (Integer) path, imageView);
        }
    }
}
