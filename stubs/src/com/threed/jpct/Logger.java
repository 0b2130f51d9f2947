// Stand-in for jPCT-AE (com.threed.jpct), which is not served: a plain stand-in for the 3D
// renderer (module/home_n/renderer); it draws nothing. Log lines go to android.util.Log.
package com.threed.jpct;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.i("jPCT-AE", message);
    }
}
