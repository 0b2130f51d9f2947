// Stand-in for the andresoviedo Android 3D model engine (org.andresoviedo), which is not served: a
// plain stand-in for the model viewer of module/home_n/component/HomeObjectBannerFrg; it draws
// nothing. The touch listeners.
package org.andresoviedo.android_3d_model_engine.controller;

import android.app.Activity;

import org.andresoviedo.util.event.EventListener;

public class TouchController {

    public TouchController(Activity activity) {
    }

    public void addListener(EventListener listener) {
    }
}
