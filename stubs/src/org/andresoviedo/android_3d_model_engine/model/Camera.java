// Stand-in for the andresoviedo Android 3D model engine (org.andresoviedo), which is not served: a
// plain stand-in for the model viewer of module/home_n/component/HomeObjectBannerFrg; it draws
// nothing. The scene's camera.
package org.andresoviedo.android_3d_model_engine.model;

public class Camera {
}
