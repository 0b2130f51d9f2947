/*
 * Shared helpers for the library tests, built on AppTestBase's server, sign-in and wait helpers.
 * start builds one JSON seed from COMMON, optional extra config records and test-specific entries,
 * starts the server and signs in as u1. libraryTab must run after start: it brings up
 * MainActivity, switches to the library tab through EventBus and waits for the visible fragment.
 * page and waitForRows then drive that fragment's pages. The rest builds pictures, posts picker
 * events and looks for dialog text.
 */
package com.alnoren.meta.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.AMainLibraryFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Seeds, the library tab, tips, pictures and paying from balance, for the library tests. */
public abstract class LibraryTestBase extends AppTestBase {

    /**
     * u1 with token tk1 is what start signs in as. Its tradePwd of 123456 is what the password
     * dialog is given.
     */
    static final String USER = "{\"id\":\"u1\",\"token\":\"tk1\",\"loginName\":\"alice\",\"nickname\":\"Alice\",\"tradePwd\":\"123456\"}";
    /**
     * Seeds two users, a balance of 1000.00 for u1, the level names for keys 0 and 1, and a config
     * array that start may add records to.
     */
    static final String COMMON = "\"user\":[" + USER + ",{\"id\":\"u2\",\"loginName\":\"bob\",\"nickname\":\"Bob\"}],"
            + "\"account\":[{\"userId\":\"u1\",\"currency\":\"CNY\",\"availableAmount\":\"1000.00\",\"frozenAmount\":\"0\"}],"
            + "\"member_config\":{\"result\":\"1\"},"
            + "\"dict\":[{\"parentKey\":\"collection.leveltype\",\"key\":\"0\",\"value\":\"普通\"},"
            + "{\"parentKey\":\"collection.leveltype\",\"key\":\"1\",\"value\":\"稀有\"}],"
            + "\"config\":[{\"type\":\"put_on\",\"key\":\"put_on_show_flag\",\"value\":\"1\"}]";

    /**
     * Builds one collection record with a single opening brace, so callers can add fields with
     * replace. The detail id is "d" plus the id, so a1 gives da1.
     */
    static String moment(String id, String userId, String category, String name, String status) {
        return "{\"id\":\"" + id + "\",\"userId\":\"" + userId + "\",\"category\":\"" + category + "\",\"name\":\"" + name
                + "\",\"fileType\":\"0\",\"levelType\":\"1\",\"status\":\"" + status + "\",\"remainQuantity\":3,"
                + "\"collectionDetailId\":\"d" + id + "\",\"payAmount\":\"9.90\",\"content\":\"说明" + id + "\","
                + "\"coverFileUrl\":\"c" + id + ".png\"}";
    }

    /** Starts the server with the common seed plus more entries (and extra config records), signed in as u1. */
    protected void start(String config, String more) throws Exception {
        // Inserts the extra records at the head of the config array. With CONFIG this gives
        // "config":[CONFIG records, put_on record].
        String common = config.isEmpty() ? COMMON : COMMON.replace("\"config\":[", "\"config\":[" + config + ",");
        // The comma before more is added only when more is non-empty, which keeps the JSON valid.
        startServer("{" + common + (more.isEmpty() ? "" : "," + more) + "}");
        signIn("u1", "tk1");
    }

    protected AMainLibraryFragment libraryTab(String config, String more) throws Exception {
        start(config, more);
        return libraryTab();
    }

    /** The main screen's library tab, of the server already started. */
    protected AMainLibraryFragment libraryTab() {
        // setup runs the activity through create, start and resume, so its fragments exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new EventBean().setTag("main_set_current_item").setValue1(MainActivity.MODULE_LIBRARY));
        AMainLibraryFragment[] tab = new AMainLibraryFragment[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Keeps the visible library fragment. Hidden instances of it are skipped.
                if (f instanceof AMainLibraryFragment && f.isVisible()) tab[0] = (AMainLibraryFragment) f;
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    /** Taps the tab and answers the list of its page. */
    protected RecyclerView page(AMainLibraryFragment tab, int index) {
        ViewPager vp = tab.getView().findViewById(R.id.vp);
        RecyclerView tabs = tab.getView().findViewById(R.id.rv);
        // Four tab cells must be laid out before one can be clicked.
        waitUntil(() -> tabs.getChildCount() == 4);
        tabs.getChildAt(index).performClick();
        // All four child fragments must exist, so index picks the fragment of that page.
        waitUntil(() -> vp.getCurrentItem() == index && tab.getChildFragmentManager().getFragments().size() == 4);
        return tab.getChildFragmentManager().getFragments().get(index).getView().findViewById(R.id.rv);
    }

    protected void waitForRows(RecyclerView rv, int n) {
        // Both the item count and the laid-out children must equal n, so the first n rows can be
        // read.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n);
    }

    static EditText edit(View root, int id) {
        return root.findViewById(id);
    }

    protected Map<String, Object> last(String resource) {
        List<Map<String, Object>> all = server.records(resource);
        // The newest record of that resource. An empty list throws IndexOutOfBoundsException.
        return all.get(all.size() - 1);
    }

    /** A small picture file, as the album picker hands back. */
    static String picture(String name) throws Exception {
        File f = File.createTempFile("pic" + name, ".png");
        // Writes a 4×3 RGB PNG, enough for an upload to have a real image.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getAbsolutePath();
    }

    /** Posts what a picker posts for its tag. */
    static void picked(String tag, String... paths) {
        // Hands the listeners a mutable list of the paths.
        EventBus.getDefault().post(new EventBean().setTag(tag).setValue(new java.util.ArrayList<>(java.util.Arrays.asList(paths))));
    }

    /** Lets a timed tip dialog close by itself. */
    protected void letTipsClose() {
        // Moves the main looper's clock 2 seconds forward, so delayed dismissals run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Catches the EventBus events posted while registered. */
    public static class Events {
        /**
         * Holds only the most recent event, as each one overwrites it.
         */
        EventBean last;

        @Subscribe
        public void on(EventBean e) {
            last = e;
        }
    }

    /** Whether a shown dialog holds this text (the tips of UITipDialog). */
    static boolean tipShown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs without a window are skipped.
            if (d.getWindow() != null && contains(d.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    static boolean contains(View v, String text) {
        // Needs the whole text of a TextView to match. Partial matches do not count, and child
        // views are searched depth first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (contains(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
