/*
 * Opens the web screen through ARouter by path, passing the title and either content or url as
 * string extras. greenChannel makes the navigation skip ARouter interceptors.
 */
package com.lw.baselibrary.appmanager;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由跳转
 */
public class CdRouteHelper {

    /** 网页界面 {@link com.lw.baselibrary.activitys.WebViewActivity} */
    public static final String WEB_VIEW_PATH = "/base/webview";

    /**
     * These keys must match the extras read in WebViewActivity.afterCreate, where a non-empty url
     * makes that screen ignore content.
     */
    public static final String DATA_SIGN_TITLE = "title";
    public static final String DATA_SIGN_CONTENT = "content";
    public static final String DATA_SIGN_URL = "url";

    /**
     * 打开网页界面，显示富文本内容
     *
     * @param title   标题
     * @param content html 内容
     */
    public static void openWebViewActivityForContent(String title, String content) {
        ARouter.getInstance().build(WEB_VIEW_PATH).greenChannel()
                .withString(DATA_SIGN_TITLE, title)
                .withString(DATA_SIGN_CONTENT, content)
                .navigation();
    }

    /**
     * 打开网页界面，加载网址
     *
     * @param title 标题
     * @param url   网址
     */
    public static void openWebViewActivityForUrl(String title, String url) {
        ARouter.getInstance().build(WEB_VIEW_PATH).greenChannel()
                .withString(DATA_SIGN_TITLE, title)
                .withString(DATA_SIGN_URL, url)
                .navigation();
    }
}
