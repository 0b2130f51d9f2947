// Stand-in for the andresoviedo Android 3D model engine (org.andresoviedo), which is not served: a
// plain stand-in for the model viewer of module/home_n/component/HomeObjectBannerFrg; it draws
// nothing. The renderer's listeners.
package org.andresoviedo.android_3d_model_engine.view;

import org.andresoviedo.util.event.EventListener;

public class ModelRenderer {

    public void addListener(EventListener listener) {
    }
}
