// Stand-in for the andresoviedo Android 3D model engine (org.andresoviedo), which is not served: a
// plain stand-in for the model viewer of module/home_n/component/HomeObjectBannerFrg; it draws
// nothing. Told when a model's buffers are loaded (also used by the
// app's jPCT renderer, MyRenderer).
package org.andresoviedo.android_3d_model_engine.services;

public interface LoadBufferListener {
    void onLoadComplete();
}
