/*
 * Exercises the blind-box screen for series s1 against a seed with three boxes at a blind price of
 * 10.00, a rule note, one free draw and a 100.00 balance. The test shuffles, locks, and opens a
 * box through a confirm dialog and the trade password. It then checks the charge and the backpack.
 * animateUntil steps the real-time animations, and shown finds the newest dialog holding a given
 * view.
 */
package com.alnoren.meta.user.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.user.applet.UserBoxActivity;
import com.alnoren.meta.user.mine.MineTestBase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A series' blind boxes and rule, lock (level checked, shuffled), open one with the trade password, the prize, the backpack. */
public class BlindBoxTest extends MineTestBase {

    /** Runs the flip and shuffle animations (their pauses are real-time timers) until the condition holds. */
    void animateUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds, each advancing the main looper 50 ms and sleeping 10 ms of real
        // time; if the condition still fails, the assert ends the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the last listed dialog that is showing and holds the view id, or null when none
     * does; reduce keeps the later of each pair, so the newest match wins.
     */
    static Dialog shown(int id) {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(id) != null)
                .reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void lockOpenWithTradePasswordAndSeeTheBackpack() throws Exception {
        // Template for one box: with n = 2 it yields collectionId c2, pic p2.png, price 20 and
        // blindPrice 10.00.
        String box = "{\"collectionId\":\"c%s\",\"pic\":\"p%s.png\",\"price\":\"%s0\",\"blindPrice\":\"10.00\"}";
        startServer("{\"user\":[" + USER + "],\"member_config\":{\"result\":\"1\"},"
                + "\"account\":[{\"userId\":\"u1\",\"currency\":\"CNY\",\"availableAmount\":\"100.00\",\"frozenAmount\":\"0\"}],"
                + "\"config\":[{\"type\":\"box\",\"key\":\"blind_box_rule_note\",\"value\":\"每次花费10元\"}],"
                + "\"change_recommend\":[{\"seriesId\":\"s1\",\"freeRemainQuantity\":1,\"changeRecommendList\":["
                + String.format(box, 1, 1, 1) + "," + String.format(box, 2, 2, 2) + "," + String.format(box, 3, 3, 3) + "]}]}");
        signIn("u1", "t1");
        UserBoxActivity act = launch(UserBoxActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserBoxActivity.class)
                .putExtra("dataSign", "s1").putExtra("dataSign2", "盲盒"));
        TextView rule = act.findViewById(R.id.tv_hint);
        GridLayout grid = act.findViewById(R.id.gl);
        // The grid is ready once it holds nine cells.
        waitUntil(() -> "每次花费10元".contentEquals(rule.getText()) && grid.getChildCount() == 9);
        assertEquals("免费抽取次数：1次", ((TextView) act.findViewById(R.id.tv_freeTimes)).getText().toString());

        act.findViewById(R.id.tv_change).performClick();
        int[] ticks = {0};
        // The counter gives the shuffle a fixed stretch. The condition first holds on its 61st
        // check, after 60 steps of 50 ms, about 3 s of looper time.
        animateUntil(() -> ++ticks[0] > 60);
        act.findViewById(R.id.tv_lock).performClick();
        // The lock is known to be sent once a request carries privilegeId 19.
        waitUntil(() -> server.requests().stream().anyMatch(r -> r[1].contains("\"privilegeId\":\"19\"")));
        // Taps are ignored while the boxes shuffle; once locked, a tap asks to confirm.
        animateUntil(() -> {
            grid.getChildAt(0).findViewById(R.id.iv_box).performClick();
            return shown(R.id.tv_hint) != null;
        });
        Dialog confirm = shown(R.id.tv_hint);
        assertEquals("确定花费¥10.00打开盲盒", ((TextView) confirm.findViewById(R.id.tv_hint)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        Dialog pwd = waitForDialogWith(R.id.myPV_psw);
        ((EditText) pwd.findViewById(R.id.myPV_psw).findViewById(R.id.edt)).setText("123456");
        pwd.findViewById(R.id.tv_confirm).performClick();
        // One jour record is the charge. The prize dialog appears after the flip, and the balance
        // drops from 100.00 to 90.00 at the blind price.
        waitUntil(() -> server.records("jour").size() == 1);
        animateUntil(() -> shown(R.id.iv) != null);
        assertEquals("90.00", server.records("account").get(0).get("availableAmount"));

        // The screen's iv opens the backpack dialog, which lists the one prize won.
        act.findViewById(R.id.iv).performClick();
        Dialog pack = waitForDialogWith(R.id.empty_view);
        assertEquals(1, ((RecyclerView) pack.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
