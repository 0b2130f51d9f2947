/*
 * Exercises the seller side. MarketSaleListActivity lists only the signed-in user's sales, b1 and
 * b2 of u1 but not u2's b3. Its confirm button leads a verified user to MarketSaleActivity, and a
 * user whose identifyStatus is 0 to a permission request and then UserMerchantApplyActivity. The
 * listing test supplies the item by posting a selection event on EventBus. It then fills in the
 * prices and time limit, confirms the start-time dialog and checks the auction_products record the
 * publish creates.
 */
package com.alnoren.meta.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.market.MarketSaleActivity;
import com.alnoren.meta.module.market.MarketSaleListActivity;
import com.alnoren.meta.module.user.setting.UserMerchantApplyActivity;
import com.google.gson.Gson;
import com.lw.baselibrary.model.eventmodels.EventBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My items on sale and listing one for auction, behind the identity gate (an unverified
 * seller is asked for permissions, then sent to verification); choosing the mode before the item is
 * refused with a tip.
 */
public class MarketSaleTest extends MarketTestBase {

    /**
     * Two sales by u1 and one by u2; the config adds an auction time limit value of 120 and the
     * auction note that the sale screen shows.
     */
    static final String MINE = "\"buyout_products\":["
            + "{\"id\":\"b1\",\"collectionId\":\"c1\",\"sellType\":\"0\",\"price\":\"10.00\",\"userId\":\"u1\",\"collectionDetailRes\":" + moment("星空", "1") + "},"
            + "{\"id\":\"b2\",\"collectionId\":\"c2\",\"sellType\":\"0\",\"price\":\"20.00\",\"userId\":\"u1\",\"collectionDetailRes\":" + moment("海浪", "0") + "},"
            + "{\"id\":\"b3\",\"collectionId\":\"c3\",\"sellType\":\"0\",\"price\":\"30.00\",\"userId\":\"u2\",\"collectionDetailRes\":" + moment("山川", "0") + "}],"
            + "\"member_config\":{\"result\":\"1\"},"
            + "\"config\":[{\"type\":\"nft\",\"key\":\"system_nft_auction_max_minutes_time\",\"value\":\"120\"},"
            + "{\"type\":\"nft\",\"key\":\"system_nft_auction_note\",\"value\":\"拍卖须知\"}]";

    @Test
    public void listsMySalesAndPutsAnItemUpForAuction() throws Exception {
        startSignedIn(MINE);
        MarketSaleListActivity list = launch(MarketSaleListActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv);
        // Two rows, because b3 belongs to u2.
        waitUntil(() -> count(rv) == 2);
        list.findViewById(R.id.btn_confirm).performClick();
        Intent sell = waitForStartedActivity();
        assertEquals(MarketSaleActivity.class.getName(), sell.getComponent().getClassName());

        MarketSaleActivity sale = launch(MarketSaleActivity.class, sell);
        waitUntil(() -> text(sale, "拍卖须知") != null);
        sale.findViewById(R.id.ll_type).performClick();
        // Choosing the sale mode before an item gives the tip and nothing else.
        assertEquals("请选择藏品", ShadowToast.getTextOfLatestToast());

        List<LibraryMomentBean> picked = new ArrayList<>();
        picked.add(new Gson().fromJson("{\"id\":\"d9\",\"name\":\"星空\",\"coverFileUrl\":\"c/9.png\"}", LibraryMomentBean.class));
        // The screen takes the chosen item from this event, tagged user_collection_select, with a
        // list of one bean whose id d9 reappears in the created record.
        EventBus.getDefault().post(new EventBean().setTag("user_collection_select").setValue(picked));
        ((EditText) sale.findViewById(R.id.edt_start_price)).setText("100");
        ((EditText) sale.findViewById(R.id.edt_price_auction)).setText("10");
        ((EditText) sale.findViewById(R.id.edt_time_limit)).setText("60");
        // The start-time dialog is confirmed with whatever it preselects, which is enough for
        // startTime to be set.
        sale.findViewById(R.id.tv_start_time).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        time.findViewById(R.id.tv_confirm).performClick();
        sale.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> server.records("auction_products").size() == 1 && dialogText("发布成功") != null);
        Map<String, Object> created = server.records("auction_products").get(0);
        assertEquals("d9", created.get("collectionDetailId"));
        assertEquals("100", created.get("startPrice"));
        // No bond was entered, and the record stores "0".
        assertEquals("0", created.get("bond"));
        assertNotNull(created.get("startTime"));
    }

    @Test
    public void anUnverifiedSellerGrantsThePermissionsAndReachesTheApplication() throws Exception {
        // Uses the ME profile with identifyStatus switched to "0" and signs in by hand instead of
        // through startSignedIn.
        startServer("{" + ME.replace("\"identifyStatus\":\"1\"", "\"identifyStatus\":\"0\"") + "}");
        signIn("u1", "tk1");
        MarketSaleListActivity list = launch(MarketSaleListActivity.class, null);
        list.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> shadowOf(list).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A zeroed int array reports each permission as PERMISSION_GRANTED, whose value is 0, so
        // the screen goes on to the application form.
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent apply = waitForStartedActivity();
        assertEquals(UserMerchantApplyActivity.class.getName(), apply.getComponent().getClassName());
    }
}
