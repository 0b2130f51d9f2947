package com.alnoren.meta.social;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;

import org.robolectric.Robolectric;

/**
 * Seeds of the community area and small view helpers shared by its tests.
 */
abstract class SocialTestSupport extends AppTestBase {

    /** Me (u1, signed in with token t1), Bob (u2) and Ann (u3). */
    static final String USERS = "\"user\":[{\"id\":\"u1\",\"token\":\"t1\",\"nickname\":\"Me\",\"photo\":\"me.png\"},"
            + "{\"id\":\"u2\",\"nickname\":\"Bob\",\"photo\":\"bob.png\",\"introduce\":\"bob intro\"},"
            + "{\"id\":\"u3\",\"nickname\":\"Ann\",\"photo\":\"ann.png\",\"introduce\":\"ann intro\"}]";

    static String post(String id, String userId, String name, String content, String extra) {
        return "{\"id\":\"" + id + "\",\"userId\":\"" + userId + "\",\"user\":{\"id\":\"" + userId + "\",\"nickname\":\"" + name
                + "\",\"photo\":\"p.png\"},\"content\":\"" + content + "\",\"readCount\":\"5\",\"createDatetime\":\"1700000000000\","
                + "\"pictureList\":[{\"type\":\"1\",\"address\":\"a1.png\",\"firstAddress\":\"a1.png\"}]" + extra + "}";
    }

    /** Two posts by Bob and one of mine (the first and mine quote a challenge), plus what the feed header reads. */
    static String seed(String more) {
        return "{" + USERS + ",\"post\":[" + post("p1", "u2", "Bob", "first post", ",\"refType\":\"2\",\"relId\":\"h1\"") + ","
                + post("p2", "u2", "Bob", "second post", ",\"refType\":\"0\"") + ","
                + post("p3", "u1", "Me", "my post", ",\"refType\":\"2\",\"relId\":\"h1\"") + "],"
                + "\"challenge\":[{\"id\":\"h1\",\"name\":\"Cat challenge\"}],"
                + "\"user_node_level\":[{\"userId\":\"u2\",\"nickname\":\"Bob\",\"photo\":\"b.png\"},"
                + "{\"userId\":\"u3\",\"nickname\":\"Ann\",\"photo\":\"a.png\"}]"
                + more + "}";
    }

    static final String REF_TYPES = "\"dict\":[{\"parentKey\":\"post_ref_type\",\"key\":\"0\",\"value\":\"无\"},"
            + "{\"parentKey\":\"post_ref_type\",\"key\":\"1\",\"value\":\"藏品\"}]";

    /** A small local picture file. */
    static String picture(String name) throws java.io.IOException {
        java.io.File file = java.io.File.createTempFile("pic" + name, ".png");
        java.nio.file.Files.write(file.toPath(), ("png " + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return file.getAbsolutePath();
    }

    /** A screen to open others from, as their callers do. */
    static Activity opener() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The main screen that openCommunityTab started. */
    org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;

    MainActivity openCommunityTab() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        RecyclerView bar = main.findViewById(R.id.rv_tab);
        waitUntil(() -> bar.getChildCount() == 6);
        bar.getChildAt(3).performClick();
        waitUntil(() -> main.findViewById(R.id.tl_tab) != null);
        return main;
    }

    /** Leaves the main screen and comes back to it, as a user does; waits until the list holds the reloaded rows. */
    void comeBack(RecyclerView rv) {
        Object before = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0);
        mainScreen.pause().resume();
        waitUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0) != before);
    }

    /** The visible RecyclerView (of the given id) whose adapter holds this many items. */
    static RecyclerView list(View root, int id, int count) {
        if (root.getId() == id && root instanceof RecyclerView && root.isShown()
                && ((RecyclerView) root).getAdapter() != null && ((RecyclerView) root).getAdapter().getItemCount() == count) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i), id, count);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The body of the last request to this path (after core/v1/), or null. */
    String lastBody(String path) {
        String body = null;
        for (String[] r : server.requests()) {
            if (r[0].equals("core/v1/" + path)) {
                body = r[1];
            }
        }
        return body;
    }
}
