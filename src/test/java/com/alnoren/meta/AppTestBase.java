package com.alnoren.meta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.module.market.MarketPayActivity;
import com.alnoren.meta.socket.SocketManager;
import com.lw.baselibrary.appmanager.AppConfig;
import com.alnoren.meta.util.DataDictionaryHelper;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.model.DataDictionary;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.lw.baselibrary.model.eventmodels.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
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
     * device only literal addresses are, which the OSS SDK's endpoint check relies on. Named in
     * robolectric.properties, so every test has it.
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
     * On a device the utilcode library's provider (merged into the manifest) sets up its Utils on
     * the main thread as the process starts; Robolectric starts no library providers.
     */
    @Before
    public void startUtilcodeAsItsProviderDoes() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Ends what a test left running: its requests still on their way (their answers would reach
     * the next test's screens), its socket, its server, and the event bus that its screens are
     * still registered with (the process-wide bus would hand the next test's events to them).
     */
    @After
    public void tearDown() throws Exception {
        cancelRequests();
        closeSocket();
        if (server != null) {
            server.stop();
        }
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static okhttp3.OkHttpClient client() throws Exception {
        java.lang.reflect.Field field = com.lw.baselibrary.nets.RetrofitUtils.class.getDeclaredField("sClient");
        field.setAccessible(true);
        return (okhttp3.OkHttpClient) field.get(null);
    }

    /** Waits for a shown dialog holding a view of this id. */
    protected Dialog waitForDialogWith(int id) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(id) != null).reduce((a, b) -> b).orElse(null)) != null);
        return found[0];
    }

    /**
     * Runs the main looper until every request on its way, and each one that their answers start,
     * has been answered and its answer handled.
     */
    protected void waitForAnswers() throws Exception {
        okhttp3.OkHttpClient client = client();
        do {
            waitUntil(() -> client == null || client.dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (client != null && client.dispatcher().runningCallsCount() > 0);
    }

    private void cancelRequests() throws Exception {
        okhttp3.OkHttpClient client = client();
        if (client == null) {
            return;
        }
        client.dispatcher().cancelAll();
        long end = System.currentTimeMillis() + 5000;
        while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /**
     * The socket is one per process and keeps the address it was made with; each test's server
     * has another, so the socket a test opened is closed and forgotten after it.
     */
    private void closeSocket() throws Exception {
        SocketManager socket = SocketManager.getInstance();
        if (socket != null) {
            EventBus.getDefault().post(new EventBean().setTag("close_socket"));
            EventBus.getDefault().unregister(socket);
            java.lang.reflect.Field instance = SocketManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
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

    /** The activity the last click started, as its opener's intent builds it. */
    protected <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent intent = waitForStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Pays on the pay screen the intent opens, from balance with the trade password; answers the toast. */
    protected String payFromBalance(Intent payIntent, String available) {
        MarketPayActivity pay = launch(MarketPayActivity.class, payIntent);
        waitUntil(() -> ("可用：¥" + available).equals(text(pay, R.id.tv_balance)));
        pay.findViewById(R.id.btn_confirm).performClick();
        Dialog pwd = waitForDialogWith(R.id.myPV_psw);
        ((EditText) pwd.findViewById(R.id.myPV_psw).findViewById(R.id.edt)).setText("123456");
        pwd.findViewById(R.id.tv_confirm).performClick();
        waitUntil(pay::isFinishing);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fetches the data dictionary and stores it, as the start screen does. */
    protected void loadDictionary() {
        boolean[] done = new boolean[1];
        DataDictionaryHelper.getAllDataDictionary(RuntimeEnvironment.getApplication(), new DataDictionaryHelper.AllDataDictionaryInterface() {
            @Override
            public void onSuccess(List<DataDictionary> all) {
                DataSupport.deleteAll(DataDictionary.class);
                DataSupport.saveAll(all);
            }

            @Override
            public void onReqFailure(String errorCode, String errorMsg) {
            }

            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
    }

    /** Lays out a RecyclerView so its rows exist. */
    protected static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    /** Row view of a list, laid out if need be. */
    protected static View row(RecyclerView rv, int position) {
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            layout(rv);
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of a list's adapter, -1 before it has one. */
    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The shown TextView under root that says this text, or null. */
    protected static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The TextView of a shown dialog that says this text, or null. */
    protected static TextView dialogText(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView found = dialog.isShowing() ? text(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into the field of this id, or into the EditText of the app's input line of this id. */
    protected static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        ((TextView) (v instanceof TextView ? v : v.findViewById(R.id.edt))).setText(text);
    }

    /** Puts the device's media store in place, holding these rows (of these columns). */
    protected static void mediaStore(String[] columns, Object[]... rows) {
        MediaStoreRows.columns = columns;
        MediaStoreRows.rows = rows;
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
    }

    /** The device's media store: every query answers the rows mediaStore(...) put in it. */
    public static class MediaStoreRows extends ContentProvider {
        static String[] columns;
        static Object[][] rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
