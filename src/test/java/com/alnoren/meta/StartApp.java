/*
 * Drives the app from SplashActivity through the consent dialog and, when it appears, the guide
 * pages to the screen that follows, saving a PNG of each screen reached. The server is seeded from
 * stubs/seed.json. Each hop waits on the main looper for the next started intent, and follow
 * builds that activity, pauses for its answers and draws it. The shot counter numbers the files in
 * the order the screens were reached.
 */
package com.alnoren.meta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): runs the app from SplashActivity against the stand-in server seeded
 * with stubs/seed.json, follows it to the main screen and writes a screenshot of each screen it
 * reaches under target/screens/. Not a test: surefire runs it only when named.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTestBase {

    /**
     * Pre-incremented as each file name is built, so the first file is 01_SplashActivity.png.
     */
    private int shot;

    @Test
    public void start() throws IOException {
        startServer(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8));
        System.out.println("stand-in server: " + server.baseUrl() + " socket: " + server.socketUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash.getWindow().getDecorView(), "SplashActivity");
        // The splash can show a consent dialog, start the next screen itself or finish, so waiting
        // for any of the three keeps a run without consent from hitting the 30 s timeout.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null || shadowOf(splash).getNextStartedActivity() != null
                || splash.isFinishing());
        Dialog consent = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that was already dismissed, so only a showing one is
        // confirmed as consent.
        if (consent != null && consent.isShowing()) {
            screenshot(consent.getWindow().getDecorView(), "consent");
            consent.findViewById(R.id.tv_confirm).performClick();
        }
        Intent next = waitForStartedActivity();
        Activity current = follow(next);
        if (current instanceof GuideActivity) {
            waitUntil(() -> current.findViewById(R.id.btn_enter) != null && hasPages((GuideActivity) current));
            screenshot(current.getWindow().getDecorView(), "GuideActivity");
            androidx.viewpager.widget.ViewPager vp = current.findViewById(R.id.vp);
            // Goes straight to the last page with smoothScroll off, so no scroll animation has to
            // run before enter is pressed.
            vp.setCurrentItem(vp.getAdapter().getCount() - 1, false);
            current.findViewById(R.id.btn_enter).performClick();
            follow(waitForStartedActivity());
        }
    }

    private boolean hasPages(GuideActivity guide) {
        androidx.viewpager.widget.ViewPager vp = guide.findViewById(R.id.vp);
        return vp.getAdapter() != null && vp.getAdapter().getCount() > 0;
    }

    private Activity follow(Intent intent) throws IOException {
        Class<? extends Activity> type;
        try {
            // Loads the class named by the intent's component; a missing class is rethrown as
            // IOException, so start declares only one checked exception.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("reached " + type.getSimpleName());
        // Gives the new screen 1.5 s of looper time for its requests to be answered before it is
        // drawn.
        idle();
        screenshot(activity.getWindow().getDecorView(), type.getSimpleName());
        return activity;
    }

    private void idle() {
        // waitUntil ends only when its condition holds or after 30 s, so a clock condition turns
        // it into a fixed pause that keeps running the main looper.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private void screenshot(View root, String name) throws IOException {
        // 1080x1920 is the Config's w360dp-h640dp screen at xxhdpi's 3x density (360x3, 640x3), so
        // measuring EXACTLY at that size draws the whole screen into every PNG.
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Files.createDirectories(Paths.get("target/screens"));
        String file = String.format("target/screens/%02d_%s.png", ++shot, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file);
    }
}
