// Stand-in for the andresoviedo Android 3D model engine (org.andresoviedo), which is not served: a
// plain stand-in for the model viewer of module/home_n/component/HomeObjectBannerFrg; it draws
// nothing. The GL view of the scene (no renderer is set, so
// no GL thread runs).
package org.andresoviedo.android_3d_model_engine.view;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import org.andresoviedo.android_3d_model_engine.services.SceneLoader;
import org.andresoviedo.util.event.EventListener;

public class ModelSurfaceView extends GLSurfaceView {
    private final ModelRenderer renderer = new ModelRenderer();

    public ModelSurfaceView(Activity activity, float[] backgroundColor, SceneLoader scene) {
        super(activity);
    }

    public void addListener(EventListener listener) {
    }

    public ModelRenderer getModelRenderer() {
        return renderer;
    }
}
