// Stand-in for youth Banner 1.4.x (com.youth.banner), which is not served: what Banner asks of
// an image loader: a view for one page, and showing one entry of the setImages list in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
