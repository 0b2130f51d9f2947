package com.alnoren.meta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alnoren.meta.socket.SocketManager;
import com.lw.baselibrary.appmanager.AppConfig;
import com.lw.baselibrary.appmanager.SPUtilHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import com.lw.baselibrary.model.eventmodels.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in server, seeded by each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    /**
     * Robolectric's InetAddressUtils takes any resolvable host name for a numeric address; on a
     * device only literal addresses are, which the OSS SDK's endpoint check relies on.
     */
    @org.robolectric.annotation.Implements(className = "libcore.net.InetAddressUtils", minSdk = 29, isInAndroidSdk = false)
    public static class LiteralAddressesOnly {
        @org.robolectric.annotation.Implementation
        protected static java.net.InetAddress parseNumericAddressNoThrow(String address) {
            if (address == null || !address.matches("[0-9.]+|.*:.*")) return null;
            try {
                return java.net.InetAddress.getByName(address);
            } catch (java.net.UnknownHostException e) {
                return null;
            }
        }
    }

    /** Starts the stand-in server with the given seed and points the app at it. */
    protected void startServer(String seedJson) throws IOException {
        Path seed = Files.createTempFile("seed", ".json");
        Files.write(seed, seedJson.getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start(seed);
        AppConfig.setBaseURL(server.baseUrl());
        AppConfig.setSocketURL(server.socketUrl());
    }

    /**
     * Signs the app in as a user whose record in the seed carries this token, as sign-in would
     * save it (consent given, not a first launch).
     */
    protected void signIn(String userId, String token) {
        SPUtilHelper.saveAgree(true);
        SPUtilHelper.isFirstLaunch(false);
        SPUtilHelper.saveUserId(userId);
        SPUtilHelper.saveUserToken(token);
    }

    /**
     * ARouter keeps the first Application it was started with for the whole process; each test
     * has a new one, so the router is pointed at it.
     */
    @Before
    public void pointRouterAtThisApplication() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /**
     * The socket is one per process and keeps the address it was made with; each test's server
     * has another, so the socket a test opened is closed and forgotten after it.
     */
    @After
    public void closeSocket() throws Exception {
        SocketManager socket = SocketManager.getInstance();
        if (socket != null) {
            EventBus.getDefault().post(new EventBean().setTag("close_socket"));
            EventBus.getDefault().unregister(socket);
            java.lang.reflect.Field instance = SocketManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    protected Intent waitForStartedActivity() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }
}
