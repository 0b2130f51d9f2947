// Stand-in for the andresoviedo Android 3D model engine (org.andresoviedo), which is not served: a
// plain stand-in for the model viewer of module/home_n/component/HomeObjectBannerFrg; it draws
// nothing. The scene of one model file; init() reports the load
// complete when the file exists.
package org.andresoviedo.android_3d_model_engine.services;

import android.app.Activity;

import org.andresoviedo.android_3d_model_engine.model.Camera;
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;
import org.andresoviedo.util.event.EventListener;

import java.io.File;
import java.net.URI;
import java.util.EventObject;

public class SceneLoader implements EventListener {
    private final URI uri;
    private final Camera camera = new Camera();
    private LoadBufferListener loadBufferListener;

    public SceneLoader(Activity activity, URI uri, int type, ModelSurfaceView view) {
        this.uri = uri;
    }

    public void setLoadBufferListener(LoadBufferListener listener) {
        loadBufferListener = listener;
    }

    public void setView(ModelSurfaceView view) {
    }

    public Camera getCamera() {
        return camera;
    }

    public void init() {
        if ("file".equals(uri.getScheme()) && new File(uri.getPath()).isFile() && loadBufferListener != null) {
            loadBufferListener.onLoadComplete();
        }
    }

    @Override
    public boolean onEvent(EventObject event) {
        return false;
    }
}
