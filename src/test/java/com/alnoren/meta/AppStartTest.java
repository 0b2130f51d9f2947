/*
 * Robolectric tests of the app's start flow against a local test server seeded with JSON. They
 * cover splash routing, the privacy consent dialog, the update check, the guide pages, the upgrade
 * screen and the main tab bar. Most tests start the server with SEED, filled with a build number
 * and a force flag, or point the base URL at an unreachable address. Each then builds an activity
 * and polls through the base-class wait helpers until the expected dialog or started activity
 * appears. Consent and first-launch flags are set through SPUtilHelper before the activity is
 * built.
 */
package com.alnoren.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnoren.meta.util.DataDictionaryHelper;
import com.lw.baselibrary.appmanager.AppConfig;
import com.lw.baselibrary.appmanager.MyCdConfig;
import com.lw.baselibrary.appmanager.SPUtilHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: splash chain, consent, version check, guide, upgrade screen, main tabs.
 */
public class AppStartTest extends AppTestBase {

    /**
     * The two %s slots take the build and forceUpdate values. For example, String.format(SEED,
     * "99999", "1") advertises build 99999 as a forced update. The other entries supply the
     * version, release note, download address and privacy text, two dictionary entries, and two
     * guide banners that the tests count.
     */
    private static final String SEED = "{"
            + "\"config\":[{\"type\":\"android-c\",\"key\":\"build\",\"value\":\"%s\"},"
            + "{\"type\":\"android-c\",\"key\":\"forceUpdate\",\"value\":\"%s\"},"
            + "{\"type\":\"android-c\",\"key\":\"version\",\"value\":\"2.0.0\"},"
            + "{\"type\":\"android-c\",\"key\":\"note\",\"value\":\"修复若干问题\"},"
            + "{\"type\":\"android-c\",\"key\":\"downloadUrl\",\"value\":\"http://127.0.0.1/app.apk\"},"
            + "{\"type\":\"text\",\"key\":\"privacy_agreement_textarea\",\"value\":\"<p>隐私条款正文</p>\"}],"
            + "\"dict\":[{\"parentKey\":\"collection.leveltype\",\"key\":\"0\",\"value\":\"普通\"},"
            + "{\"parentKey\":\"collection.leveltype\",\"key\":\"1\",\"value\":\"稀有\"}],"
            + "\"cnavigate\":[{\"type\":\"app_start\",\"name\":\"g1\",\"pic\":\"g1.png\"},"
            + "{\"type\":\"app_start\",\"name\":\"g2\",\"pic\":\"g2.png\"}]}";

    /**
     * The server starts before the activity is built, so the splash screen's requests find the
     * seeded data. setup() drives the activity through create, start and resume.
     */
    private SplashActivity splash(String build, String force) throws Exception {
        startServer(String.format(SEED, build, force));
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void returningUserReachesMainWithImageAddressAndDictionary() throws Exception {
        // With consent saved, first launch cleared, build 1 and no forced update, the test expects
        // the splash screen to go straight to MainActivity.
        SPUtilHelper.saveAgree(true);
        SPUtilHelper.isFirstLaunch(false);
        splash("1", "0");
        Intent next = waitForStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The image base address must begin with the server base URL minus its trailing slash, and
        // must end with a slash.
        assertTrue(MyCdConfig.IMG_URL.startsWith(server.baseUrl().replaceAll("/$", "")));
        assertTrue(MyCdConfig.IMG_URL.endsWith("/"));
        assertEquals("稀有", DataDictionaryHelper.getValueByKey("collection.leveltype", "1"));
        assertEquals(2, DataDictionaryHelper.getListByParentKey("collection.leveltype").size());
    }

    @Test
    public void unreachableServerOffersRetry() {
        // The base URL points at an address the test treats as unreachable, so the first request
        // fails and the busy dialog with its retry must appear.
        AppConfig.setBaseURL("http://127.0.0.1:9/");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> dialogText("系统繁忙，请稍后再试") != null);
    }

    @Test
    public void serverLostAfterTheImageAddressStillAsksConsentThenOpensMain() throws Exception {
        SPUtilHelper.isFirstLaunch(false);
        startServer(String.format(SEED, "1", "0"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Polls up to 1000 times at 10 ms each, about 10 seconds, for the token request. Only
        // after that does it cut the server off, so later requests fail while the consent dialog
        // is up.
        for (int i = 0; i < 1000 && server.requests().stream().noneMatch(r -> r[0].endsWith("get_ali_token")); i++) {
            Thread.sleep(10);
        }
        AppConfig.setBaseURL("http://127.0.0.1:9/");
        // Consent was never saved here, so the protocol dialog appears. Confirming it must still
        // reach MainActivity even though the server is gone.
        waitForDialogWith(R.id.tv_protocol).findViewById(R.id.tv_confirm).performClick();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentRefusedIsStoredAndClosesTheApp() throws Exception {
        SplashActivity splash = splash("1", "0");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Cancelling the consent dialog must store the refusal and finish the splash activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(SPUtilHelper.isAgree());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentLinkOpensThePrivacyText() throws Exception {
        splash("1", "0");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView protocol = ShadowDialog.getLatestDialog().findViewById(R.id.tv_protocol);
        android.text.Spanned text = (android.text.Spanned) protocol.getText();
        // The first ClickableSpan in the protocol text is invoked directly. The started
        // WebViewActivity must carry the seeded privacy text as its content extra.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(protocol);
        Intent web = waitForStartedActivity();
        assertTrue(web.getComponent().getClassName().endsWith("WebViewActivity"));
        assertEquals("<p>隐私条款正文</p>", web.getStringExtra("content"));
    }

    @Test
    public void newerBuildForcesTheUpdateWithOneButton() throws Exception {
        SPUtilHelper.saveAgree(true);
        // Build 99999 with force "1": the dialog must show the seeded note and offer no cancel
        // button.
        splash("99999", "1");
        waitUntil(() -> dialogText("修复若干问题") != null);
        assertNull(dialogText(RuntimeText.CANCEL));
    }

    @Test
    public void optionalUpdateCancelledGoesOnToTheGuide() throws Exception {
        SPUtilHelper.saveAgree(true);
        splash("99999", "0");
        // With force "0" a cancel button exists. Tapping it skips the update, and since first
        // launch was not cleared the guide is expected next.
        waitUntil(() -> dialogText(RuntimeText.CANCEL) != null);
        dialogText(RuntimeText.CANCEL).performClick();
        Intent next = waitForStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guideShowsBannersThenOpensMainAndClearsFirstLaunch() throws Exception {
        startServer(String.format(SEED, "1", "0"));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager vp = guide.findViewById(R.id.vp);
        // Waits for both seeded banners. Jumping to the last page without animation must make the
        // enter button visible.
        waitUntil(() -> vp.getAdapter().getCount() == 2);
        vp.setCurrentItem(1, false);
        View enter = guide.findViewById(R.id.btn_enter);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // Entering from the guide must also clear the first-launch flag.
        assertFalse(SPUtilHelper.isFirstLaunch());
    }

    @Test
    public void upgradeScreenShowsTheNewVersion() throws Exception {
        startServer(String.format(SEED, "1", "0"));
        UpgradeAct upgrade = Robolectric.buildActivity(UpgradeAct.class).setup().get();
        TextView version = upgrade.findViewById(R.id.tv_version);
        // The version label is built from the seeded version value, so the wait succeeds only
        // after the config answer arrives.
        waitUntil(() -> "新版本：2.0.0".contentEquals(version.getText()));
    }

    @Test
    public void mainScreenSwitchesTabsOnTapAndOnEvent() throws Exception {
        startServer(String.format(SEED, "1", "0"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView bar = main.findViewById(R.id.rv_tab);
        // Six tabs are expected, and the home tab, at index 0, is selected at start. A tap on
        // index 2 must select the meta tab and show its player button.
        assertEquals(6, bar.getAdapter().getItemCount());
        assertTabSelected(main, 0, R.string.main_tab_home);
        bar.getChildAt(2).performClick();
        waitUntil(() -> main.findViewById(R.id.player1_btn) != null);
        assertTabSelected(main, 2, R.string.main_tab_meta);
        // Posting an EventBean tagged main_set_current_item with MODULE_MINE must switch to index
        // 5 as a tap would, and must show AMainUserFragment2.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.lw.baselibrary.model.eventmodels.EventBean()
                .setTag("main_set_current_item").setValue1(MainActivity.MODULE_MINE));
        assertTabSelected(main, 5, R.string.main_tab_mine);
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.alnoren.meta.module.user.AMainUserFragment2 && f.isVisible()));
    }

    @Test
    public void mainScreenRecreatedShowsOnlyOnePage() throws Exception {
        startServer(String.format(SEED, "1", "0"));
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        waitForAnswers();
        // After recreate, the restored fragments and any new ones must leave exactly one
        // non-hidden fragment in fl_container.
        main.recreate();
        waitUntil(() -> true);
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_container && !f.isHidden()).count());
    }

    private void assertTabSelected(MainActivity main, int position, int name) {
        androidx.recyclerview.widget.RecyclerView bar = main.findViewById(R.id.rv_tab);
        // Waits until all six tab views are laid out before reading their labels and colors.
        waitUntil(() -> bar.getChildCount() == 6);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView tab = bar.getChildAt(i).findViewById(R.id.tv_name);
            if (i == position) {
                assertEquals(main.getString(name), tab.getText().toString());
            }
            // The selected tab's text color must be 0xFFFFFFFF and every other tab's must be
            // 0xFF646675. The label is checked only on the selected tab.
            assertEquals(i == position ? 0xFFFFFFFF : 0xFF646675, tab.getCurrentTextColor());
        }
    }

    /** The text of the app's sure/cancel buttons. */
    private static class RuntimeText {
        /**
         * Dialog buttons are found by exact text, so this must match the app's cancel label
         * character for character.
         */
        static final String CANCEL = "取消";
    }
}
