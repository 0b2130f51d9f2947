// Stand-in for the andresoviedo Android 3D model engine (org.andresoviedo), which is not served: a
// plain stand-in for the model viewer of module/home_n/component/HomeObjectBannerFrg; it draws
// nothing. Moves the camera on touch events (no event comes).
package org.andresoviedo.android_3d_model_engine.camera;

import org.andresoviedo.android_3d_model_engine.model.Camera;
import org.andresoviedo.util.event.EventListener;

import java.util.EventObject;

public class CameraController implements EventListener {
    public CameraController(Camera camera) {
    }

    @Override
    public boolean onEvent(EventObject event) {
        return false;
    }
}
