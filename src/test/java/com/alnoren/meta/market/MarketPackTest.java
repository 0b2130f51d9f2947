/*
 * Takes pack p1 through the detail screen, the purchase dialog, a balance payment with the trade
 * password, and the opening screen. The seeded config sets diamond_user_buy_collection_pack to
 * 1.5. The dialog shows 45.00, which matches p1's price of 30 × 1.5, while the balance falls by
 * 30. After the pack is opened, the buyer owns one drawn collection and the pack's remaining count
 * drops by one.
 */
package com.alnoren.meta.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.market.MarketPackageDetailActivity;
import com.alnoren.meta.module.market.MarketPackageOpenRActivity;
import com.alnoren.meta.module.market.MarketPayActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Collection packs: view, follow, buy from the balance, then open the pack.
 */
public class MarketPackTest extends MarketTestBase {

    /**
     * p1 has collectionNumber 2 and remainQuantity 99, shown as 包含2个藏品 and 99份; perPackQuantity 1
     * is the number drawn on opening. p2 is a second pack with an empty list.
     */
    static final String PACKS = "\"collection_pack\":[{\"id\":\"p1\",\"name\":\"春季包\",\"price\":\"30\",\"imageUrl\":\"p1.png\",\"collectionNumber\":\"2\","
            + "\"perPackQuantity\":\"1\",\"totalQuantity\":\"100\",\"remainQuantity\":\"99\",\"status\":\"2\",\"userId\":\"u2\",\"isCollection\":\"0\","
            + "\"content\":\"包说明\",\"user\":{\"nickname\":\"卖家\"},\"collectionList\":[" + moment("星空", "1") + "," + moment("海浪", "0") + "]},"
            + "{\"id\":\"p2\",\"name\":\"夏季包\",\"price\":\"40\",\"status\":\"2\",\"userId\":\"u2\",\"collectionList\":[]}],"
            + "\"member_config\":{\"result\":\"1\"},"
            + "\"config\":[{\"type\":\"sys\",\"key\":\"diamond_user_buy_collection_pack\",\"value\":\"1.5\"}]";

    @Test
    public void packIsFollowedBoughtAndOpened() throws Exception {
        startSignedIn(PACKS);
        MarketPackageDetailActivity pack = launch(MarketPackageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketPackageDetailActivity.class).putExtra("dataSign", "p1"));
        RecyclerView moments = pack.findViewById(R.id.rv);
        // The pack's two collections must be listed as well as its counts before the follow is
        // pressed.
        waitUntil(() -> text(pack, "包含2个藏品") != null && text(pack, "99份") != null && count(moments) == 2);
        pack.findViewById(R.id.ll_follow).performClick();
        waitUntil(() -> server.records("collection_pack/collection_action").size() == 1 && text(pack, "已关注") != null);

        pack.findViewById(R.id.ll_buy).performClick();
        // The buy dialog shows 45.00 and the available balance of 500.00.
        waitUntil(() -> dialogText("45.00") != null);
        assertNotNull(dialogText("¥500.00"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent payIntent = waitForStartedActivity();
        // "package" tells the pay screen that a pack is being bought.
        assertEquals("package", payIntent.getStringExtra("dataSign"));

        MarketPayActivity pay = launch(MarketPayActivity.class, payIntent);
        waitUntil(() -> text(pay, "可用：¥500.00") != null);
        pay.findViewById(R.id.btn_confirm).performClick();
        Dialog pwd = waitForDialogWith(R.id.myPV_psw);
        edit(pwd.findViewById(R.id.myPV_psw)).setText("123456");
        pwd.findViewById(R.id.tv_confirm).performClick();
        // A successful payment goes straight to the opening screen.
        Intent open = waitForStartedActivity();
        assertEquals(MarketPackageOpenRActivity.class.getName(), open.getComponent().getClassName());
        // 500.00 − 30 = 470.00.
        assertEquals("470.00", server.records("account").get(0).get("availableAmount"));
        // The order request names the pack p1.
        assertTrue(lastBody("collection_pack_order/buy_collection_pack").contains("\"collectionPackId\":\"p1\""));

        // Opening draws one (perPackQuantity) of the pack's two collections, which becomes the buyer's.
        MarketPackageOpenRActivity opening = launch(MarketPackageOpenRActivity.class, open);
        RecyclerView got = opening.findViewById(R.id.rv);
        // One result, matching perPackQuantity 1.
        waitUntil(() -> count(got) == 1);
        String drawn = ((TextView) opening.findViewById(R.id.tv)).getText().toString();
        // The test accepts either of the pack's two names.
        assertTrue(drawn.equals("星空") || drawn.equals("海浪"));
        // The drawing request is tied to the order through bizCode, which equals the opening
        // screen's dataSign extra.
        assertTrue(lastBody("pack_real_collection").contains("\"bizCode\":\"" + open.getStringExtra("dataSign") + "\""));
        opening.findViewById(R.id.btn_open).performClick();
        // Advances the main looper by ten seconds so delayed work posted after the open button
        // runs before the list is checked.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        waitUntil(() -> got.getChildCount() == 1 && find(got.getChildAt(0), drawn) != null);
        // Exactly one collection_detail record now belongs to u1, the buyer.
        assertEquals(1, server.records("collection_detail").stream().filter(c -> "u1".equals(c.get("userId"))).count());
        opening.findViewById(R.id.btn_confirm).performClick();
        assertTrue(opening.isFinishing());
        MarketPackageDetailActivity after = launch(MarketPackageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketPackageDetailActivity.class).putExtra("dataSign", "p1"));
        // A fresh detail screen shows the remaining count down from 99 to 98.
        waitUntil(() -> text(after, "98份") != null);
    }
}
