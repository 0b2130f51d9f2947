// Stand-in for jPCT-AE (com.threed.jpct), which is not served: a plain stand-in for the 3D
// renderer (module/home_n/renderer); it draws nothing. A texture made from a bitmap.
package com.threed.jpct;

import android.graphics.Bitmap;

public class Texture {
    public Texture(Bitmap bitmap) {
    }
}
