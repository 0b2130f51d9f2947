/*
 * Exercises the base library's shared behaviour through the app's own screens, each test against a
 * freshly seeded local server. Most tests seed user u1 with token t1 plus withdraw records from
 * seed(n), open the withdraw record list and poll the main looper until the server's answer
 * reaches the views. Others reach the web page screen through a banner click, the picture chooser
 * through the avatar row, and a refused sign-in through the sign-in screen. Assertions check what
 * the screens show and, where it matters, what the server recorded.
 */
package com.alnoren.meta.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.R;
import com.alnoren.meta.bean.BannerBean;
import com.alnoren.meta.module.user.account.WithdrawRecordActivity;
import com.alnoren.meta.module.user.sign.SignInActivity;
import com.alnoren.meta.presenter.BannerClickPresenter;
import com.lw.baselibrary.activitys.WebViewActivity;
import com.lw.baselibrary.appmanager.AppConfig;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The base library under the app's screens: paged lists, refused and failed requests, the session
 * running out, the web page screen, the picture chooser.
 */
public class BaseLibraryTest extends AppTestBase {

    /**
     * Builds a seed with u1 and n withdraw records for u1, with amounts 1.00 up to n.00. For n = 3
     * the array is three objects joined by commas. For n = 0 the loop never runs and the array is
     * empty.
     */
    private static String seed(int records) {
        StringBuilder withdraws = new StringBuilder();
        for (int i = 1; i <= records; i++) {
            withdraws.append(i > 1 ? "," : "").append("{\"userId\":\"u1\",\"amount\":\"").append(i).append(".00\",\"status\":\"1\"}");
        }
        return "{\"user\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"token\":\"t1\"}],\"withdraw\":[" + withdraws + "]}";
    }

    @Test
    public void listLoadsPagesRefreshesAndShowsItsEmptyView() throws Exception {
        // With 25 records and a first page of 20, the list first shows 20 rows, and the load-more
        // must fetch the remaining 5 as page 2.
        startServer(seed(25));
        signIn("u1", "t1");
        WithdrawRecordActivity list = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        refresh.autoLoadmore();
        waitUntil(() -> rv.getAdapter().getItemCount() == 25);
        // Each recorded request is read as a pair of request target and body. The check proves the
        // second page was asked for with pageNum sent as the string "2".
        assertTrue(server.requests().stream().anyMatch(r -> r[0].endsWith("withdraw/pageFront") && r[1].contains("\"pageNum\":\"2\"")));
        // Emptying the server's withdraw table makes the refresh answer an empty list, which must
        // replace the 25 rows with the base empty view.
        server.records("withdraw").clear();
        refresh.autoRefresh();
        waitUntil(() -> {
            // Looked up on every poll, because the empty view may not exist until the empty answer
            // has been handled.
            TextView empty = list.findViewById(R.id.base_empty_text);
            return empty != null && empty.isShown() && "暂无数据".contentEquals(empty.getText());
        });
    }

    @Test
    public void requestAfterTheSessionIsGoneOpensSignIn() throws Exception {
        startServer(seed(1));
        // The seed holds token t1, so the token "expired" matches no user and the server refuses
        // the request. The base library must then open sign-in and drop the saved token.
        signIn("u1", "expired");
        Robolectric.buildActivity(WithdrawRecordActivity.class).setup();
        Intent next = waitForStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SPUtilHelper.getUserToken() == null || SPUtilHelper.getUserToken().isEmpty());
    }

    @Test
    public void unreachableServerEndsTheLoadingDialog() throws Exception {
        signIn("u1", "t1");
        // No server is started here, so server stays null and tearDown skips stopping it. The base
        // URL points at a local port that this test never serves.
        AppConfig.setBaseURL("http://127.0.0.1:9/");
        Robolectric.buildActivity(WithdrawRecordActivity.class).setup();
        // getShownDialogs lists every dialog shown so far. A second entry means the failure was
        // reported after the loading dialog appeared, and the first entry, the loading dialog,
        // must then be dismissed.
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > 1);
        waitUntil(() -> !ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void bannerWithAPageOpensItInTheWebPageScreen() throws Exception {
        startServer(seed(0));
        // No sign-in is needed: the withdraw list only hosts the presenter, and its own request's
        // result is not checked.
        WithdrawRecordActivity host = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        BannerBean banner = new BannerBean();
        // Action "0" with a URL is the banner case that the assertions below expect to open in
        // WebViewActivity.
        banner.setAction("0");
        banner.setName("活动");
        banner.setUrl(server.baseUrl() + "activity.html");
        new BannerClickPresenter(host).doAction(banner);
        Intent web = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView webView = findWebView(page.getWindow().getDecorView());
        // Robolectric's WebView shadow records loadUrl calls instead of loading, so the last
        // loaded URL shows the intent's URL reached the WebView unchanged.
        assertEquals(server.baseUrl() + "activity.html", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Depth-first search returning the first WebView in child order, or null when the tree has
     * none.
     */
    private WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pictureChosenFromTheAlbumGoesBackToTheCaller() throws Exception {
        startServer("{\"user\":[{\"id\":\"u100000123456\",\"mobile\":\"13800000000\",\"token\":\"t1\"}]}");
        signIn("u100000123456", "t1");
        com.alnoren.meta.module.user.UserInfoActivity info = Robolectric.buildActivity(com.alnoren.meta.module.user.UserInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_avatar).performClick();
        Intent chooser = waitForStartedActivity();
        // Granted after the chooser intent is caught but before the select screen is built, so its
        // setup already sees the permissions.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        com.lw.baselibrary.activitys.ImageSelectActivity select =
                Robolectric.buildActivity(com.lw.baselibrary.activitys.ImageSelectActivity.class, chooser).setup().get();
        select.findViewById(com.lw.baselibrary.R.id.base_select_album).performClick();
        // The album button starts an activity for a result; this popped intent is the request that
        // receiveResult must answer.
        Intent album = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        java.io.File picture = java.io.File.createTempFile("album", ".png");
        // Answers with the file URI of an empty temp PNG. The screen must finish at once and pass
        // that file's path back under RESULT_PATH.
        shadowOf(select).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        assertTrue(select.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(picture.getPath(), shadowOf(select).getResultIntent().getStringExtra(com.lw.baselibrary.activitys.ImageSelectActivity.RESULT_PATH));
    }

    @Test
    public void refusedRequestShowsTheServersMessage() throws Exception {
        // The seeded password is abc123 and the screen submits wrong1, so the server refuses the
        // sign-in and its message must appear in a showing dialog.
        startServer("{\"user\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"loginPwd\":\"abc123\"}]}");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((com.alnoren.meta.view.EditClearLayout) signIn.findViewById(R.id.edt_username)).getEditText().setText("13800000000");
        ((com.alnoren.meta.view.EditPwdLayout) signIn.findViewById(R.id.edt_password)).getEditText().setText("wrong1");
        signIn.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && findText(d.getWindow().getDecorView(), "账号或密码错误")));
    }

    /**
     * Unlike AppTestBase.text, this also matches hidden views and reports only whether a match
     * exists.
     */
    private boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (findText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
