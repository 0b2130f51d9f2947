/*
 * Shows an HTML fragment in a WebView by wrapping it in a full page. The page has a device-width
 * viewport that cannot be zoomed, plus CSS for the margin, text and background colors, and image
 * width. The two-argument overload passes the dark-text-on-white defaults.
 */
package com.lw.baselibrary.utils;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 显示富文本
 */
public class WebViewUtils {

    private static final String DEFAULT_TEXT_COLOR = "#333333";
    private static final String DEFAULT_BG_COLOR = "#ffffff";

    /**
     * 显示 html 内容（默认颜色）
     */
    public static void loadWebCotent(WebView webView, String content) {
        loadWebCotent(webView, content, DEFAULT_TEXT_COLOR, DEFAULT_BG_COLOR);
    }

    /**
     * 显示 html 内容：图片按屏幕宽度缩放，文字与背景用给定颜色
     *
     * @param textColor 文字颜色，如 "#ffffff"
     * @param bgColor   背景颜色，如 "#232128"
     */
    public static void loadWebCotent(WebView webView, String content, String textColor, String bgColor) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // JavaScript stays off for the loaded content.
        settings.setJavaScriptEnabled(false);
        // The color strings are placed into the CSS unchanged, so they must already be valid CSS
        // color values. Null or empty content gives an empty body.
        String html = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>"
                + "body{margin:12px;word-wrap:break-word;color:" + textColor + ";background-color:" + bgColor + ";}"
                + "img{max-width:100%;height:auto;}"
                + "</style></head><body>"
                + (TextUtils.isEmpty(content) ? "" : content)
                + "</body></html>";
        // With a null base URL the page loads as about:blank, so relative image or link paths in
        // the fragment have no base to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
