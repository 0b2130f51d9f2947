// Stand-in for the andresoviedo Android 3D model engine (org.andresoviedo), which is not served: a
// plain stand-in for the model viewer of module/home_n/component/HomeObjectBannerFrg; it draws
// nothing. The folder the model's files are read from.
package org.andresoviedo.util.android;

import java.io.File;

public class ContentUtils {
    public static void setCurrentDir(File dir) {
    }
}
