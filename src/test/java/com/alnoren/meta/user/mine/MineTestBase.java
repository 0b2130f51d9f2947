/*
 * Shared setup for the Mine-page tests. mine() signs in as u1, starts MainActivity and switches it
 * to the Mine tab with an event bus message. It then waits for the tab's fragment view. lists()
 * finds laid-out lists by row count, and the launch override remembers the newest screen. When a
 * wait times out, the waitUntil override prints the server's requests, that screen's view tree and
 * the latest toast before failing.
 */
package com.alnoren.meta.user.mine;

import android.view.View;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.module.user.AMainUserFragment2;
import com.lw.baselibrary.model.eventmodels.EventBean;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

/** Opens the Mine tab of MainActivity, as a user reaches it, for the Mine-page tests. */
public abstract class MineTestBase extends AppTestBase {

    /**
     * Profile of u1; its id and token match the signIn("u1", "t1") calls, and the nickname and
     * member name are the texts the Mine tests expect.
     */
    protected static final String USER = "{\"id\":\"u1\",\"token\":\"t1\",\"nickname\":\"小明\",\"memberLevel\":\"1\","
            + "\"memberName\":\"黄金会员\",\"identifyStatus\":\"1\",\"inviteCode\":\"INV1\",\"tradePwd\":\"123456\"}";

    /**
     * Set only by mine(); stays null in tests that launch screens directly.
     */
    protected MainActivity main;
    protected org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;

    /** The lists of the screen holding this many rows. */
    protected static java.util.List<androidx.recyclerview.widget.RecyclerView> lists(View v, int rows, java.util.List<androidx.recyclerview.widget.RecyclerView> out) {
        // Counts laid-out child views, not adapter items, so a list matches only once that many
        // rows are on screen; a matching list is not searched further, so lists nested inside it
        // are never collected.
        if (v instanceof androidx.recyclerview.widget.RecyclerView && v.getId() == com.alnoren.meta.R.id.rv && ((androidx.recyclerview.widget.RecyclerView) v).getChildCount() == rows) {
            out.add((androidx.recyclerview.widget.RecyclerView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) lists(((android.view.ViewGroup) v).getChildAt(i), rows, out);
        }
        // Returns out so calls can be chained, each adding its matches to the same list.
        return out;
    }

    /**
     * Newest screen from launch(), dumped when a wait fails; screens built any other way, as
     * MainActivity in mine(), are not recorded.
     */
    android.app.Activity last;

    @Override
    protected <T extends android.app.Activity> T launch(Class<T> type, android.content.Intent intent) {
        T a = super.launch(type, intent);
        last = a;
        return a;
    }

    static void dump(View v, String indent) {
        // Views with no id (id not positive) print an empty name instead of a resource lookup.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String extra = v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null
                ? " adapter=" + ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() : "";
        if (v instanceof android.widget.TextView) extra += " '" + ((android.widget.TextView) v).getText() + "'";
        System.out.println("VIEW " + indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
    }

    @Override
    protected void waitUntil(java.util.function.BooleanSupplier condition) {
        try {
            super.waitUntil(condition);
        } catch (AssertionError e) {
            // Prints the first two fields of each recorded request, the same two the tests match
            // paths and ids against.
            if (server != null) server.requests().forEach(r -> System.out.println("REQ " + r[0] + " " + r[1]));
            if (last != null) dump(last.getWindow().getDecorView(), "");
            System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // Rethrows, so the test still fails after the diagnostics are printed.
            throw e;
        }
    }

    /** Starts MainActivity signed in as u1, switches to the Mine tab and answers the tab's view. */
    protected View mine() {
        signIn("u1", "t1");
        // setup() drives MainActivity through create, start and resume, so its fragments exist
        // before the tab switch is posted.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        // Switches tabs the way the app's own event does; the fragment may attach later, so the
        // wait below is needed.
        EventBus.getDefault().post(new EventBean().setTag("main_set_current_item").setValue1(MainActivity.MODULE_MINE));
        // A one-slot array lets the lambda keep the fragment it finds, because a lambda cannot
        // assign a local variable.
        Fragment[] tab = new Fragment[1];
        waitUntil(() -> (tab[0] = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AMainUserFragment2 && f.getView() != null).findFirst().orElse(null)) != null);
        return tab[0].getView();
    }
}
