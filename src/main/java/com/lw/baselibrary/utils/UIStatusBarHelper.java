/*
 * Switches the status bar to light icons on a transparent background and lays the content out
 * beneath it. It does nothing below API 23 or when the activity is null.
 */
package com.lw.baselibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏样式
 */
public class UIStatusBarHelper {

    /**
     * 状态栏文字、图标为浅色（用于深色背景的界面），内容延伸到状态栏下面
     */
    public static void setStatusBarDarkMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Clearing the light-status-bar flag is what makes the icons light. The other flags
        // already set on the decor view are kept.
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }
}
