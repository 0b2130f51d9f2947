// Stand-in for youth Banner 1.4.x (com.youth.banner), which is not served: ImageLoader, the base
// of the app's BannerImageLoader: each page is an ImageView (cropped to fill the banner), and the
// subclass's displayImage(Context, Object, ImageView) loads the entry into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
