// Stand-in for LitePal 1.x (org.litepal), which is not served: holds the context that
// LitePal.initialize(Context) was given (or that an Application extending this class is).
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static void initialize(Context context) {
        LitePal.initialize(context);
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal is not initialized: call LitePal.initialize(Context) first");
        }
        return sContext;
    }
}
