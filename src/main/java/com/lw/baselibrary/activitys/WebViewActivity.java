/*
 * Shows either a web address or an HTML string in a WebView built in code. When both extras are
 * present the url wins: only in that case is JavaScript enabled and links kept inside this view,
 * and otherwise the content goes through WebViewUtils. The title extra is used when given; if it
 * is missing, the page's own title replaces it once received. Back first steps back through the
 * page history, and onDestroy detaches and destroys the WebView.
 */
package com.lw.baselibrary.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lw.baselibrary.appmanager.CdRouteHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.utils.WebViewUtils;

/**
 * 网页界面：显示富文本（extra "content"）或加载网址（extra "url"），标题为 extra "title"。
 * 由 {@link CdRouteHelper} 打开。
 */
@Route(path = CdRouteHelper.WEB_VIEW_PATH)
public class WebViewActivity extends AbsBaseLoadActivity {

    private WebView mWebView;

    @Override
    protected View addMainView() {
        // Created in code and returned as the screen's main view, filling the parent both ways.
        mWebView = new WebView(this);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mWebView;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(CdRouteHelper.DATA_SIGN_TITLE);
        String content = getIntent().getStringExtra(CdRouteHelper.DATA_SIGN_CONTENT);
        String url = getIntent().getStringExtra(CdRouteHelper.DATA_SIGN_URL);
        // A null title is shown as empty, while the local stays null for the check in
        // onReceivedTitle.
        setActTitle(title == null ? "" : title);

        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // 没有给标题时用网页的标题
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    setActTitle(pageTitle);
                }
            }
        });

        if (!TextUtils.isEmpty(url)) {
            settings.setJavaScriptEnabled(true);
            // 网页内的链接在本界面打开
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.loadUrl(url);
        } else {
            WebViewUtils.loadWebCotent(mWebView, content);
        }
    }

    /**
     * 返回：网页能后退时后退
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is removed from its parent before destroy. mWebView is then set to null,
            // and onBackPressed checks for that.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
