/*
 * Robolectric tests of the library tab's four pages against the seeded server. The pages are my
 * collections at index 0, on sale at 1, packages at 2 and avatars at 3. Each test seeds records of
 * u1 mixed with records of u2 or of another category, opens a page with page, and asserts that
 * only u1's matching rows are shown. It then taps a row and checks which activity the started
 * intent targets. The avatar test goes on to pay the gift from balance and refreshes the list.
 */
package com.alnoren.meta.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.library.AMainLibraryFragment;
import com.alnoren.meta.module.library.LibraryAvatarActivity;
import com.alnoren.meta.module.library.LibraryGatherActivity;
import com.alnoren.meta.module.library.LibraryMomentDetailActivity;
import com.alnoren.meta.module.market.MarketMomentAuctionActivity;
import com.alnoren.meta.module.market.MarketMomentDetailActivity;
import com.alnoren.meta.module.market.MarketPackageDetailActivity;
import com.alnoren.meta.module.market.MarketPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The library tab and its pages: my collections (also one with no level), avatars, packages,
 * on sale.
 */
public class LibraryTabTest extends LibraryTestBase {

    /**
     * An empty config leaves the common config array unchanged in start.
     */
    private AMainLibraryFragment libraryTab(String more) throws Exception {
        return libraryTab("", more);
    }

    @Test
    public void manageMenuOpensSetsAfterTheLevelCheckAndPackageTabShowsPublish() throws Exception {
        // Only the common seed, so the test depends on member_config and the dict alone.
        AMainLibraryFragment tab = libraryTab("");
        TextView manage = tab.getView().findViewById(R.id.tv_manage);
        // The label is read once the tab has loaded it.
        waitUntil(() -> "管理".contentEquals(manage.getText()));
        manage.performClick();
        View menu = tab.getView().findViewById(R.id.fl_manage);
        assertEquals(View.VISIBLE, menu.getVisibility());
        tab.getView().findViewById(R.id.ll_list).performClick();
        // Picking an entry closes the menu before the next screen opens.
        assertEquals(View.GONE, menu.getVisibility());
        Intent next = waitForStartedActivity();
        assertEquals(LibraryGatherActivity.class.getName(), next.getComponent().getClassName());
        // Each recorded request is an array of path and body. The check looks for a
        // valid_memberprivilege call whose body carries "13".
        assertTrue(server.requests().stream().anyMatch(r -> r[0].endsWith("valid_memberprivilege") && r[1].contains("\"13\"")));
        page(tab, 2);
        // On the packages page the same button reads 发包.
        assertEquals("发包", manage.getText().toString());
    }

    @Test
    public void myCollectionsListOnlyMineAndOpenDetail() throws Exception {
        // Of the four records, m3 belongs to u2 and a1 has category 1, so only m1 and m2 are
        // expected on this page.
        AMainLibraryFragment tab = libraryTab("\"collection\":[" + moment("m1", "u1", "0", "星空", "1") + ","
                + moment("m2", "u1", "0", "海浪", "2") + "," + moment("m3", "u2", "0", "别人的", "1") + ","
                + moment("a1", "u1", "1", "头像", "1") + "]");
        RecyclerView rv = page(tab, 0);
        // The wait covers both the adapter count and the laid-out children, so getChildAt is not
        // null.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        View card = rv.getChildAt(1);
        assertEquals("海浪", ((TextView) card.findViewById(R.id.tv)).getText().toString());
        // m2 was seeded with status "2", which shows as 售卖中.
        assertEquals("售卖中", ((TextView) card.findViewById(R.id.tv_status)).getText().toString());
        card.performClick();
        Intent next = waitForStartedActivity();
        assertEquals(LibraryMomentDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myCollectionsListShowsACollectionWithNoLevel() throws Exception {
        // Removes levelType from the record, to check that the level label stays empty instead of
        // failing.
        AMainLibraryFragment tab = libraryTab("\"collection\":[" + moment("m1", "u1", "0", "星空", "1").replace("\"levelType\":\"1\",", "") + "]");
        RecyclerView rv = page(tab, 0);
        waitForRows(rv, 1);
        assertEquals("星空", text(rv.getChildAt(0), R.id.tv));
        assertEquals("", text(rv.getChildAt(0), R.id.tv_level));
    }

    @Test
    public void avatarGiftNeedsALoginNameThenIsPaidWithTheTradePassword() throws Exception {
        // a1 and a2 have category 1 and show on the avatars page. m1, with category 0, does not.
        AMainLibraryFragment tab = libraryTab("\"collection\":[" + moment("a1", "u1", "1", "头像一", "1") + ","
                + moment("a2", "u1", "1", "头像二", "1") + "," + moment("m1", "u1", "0", "藏品", "1") + "]");
        RecyclerView rv = page(tab, 3);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        rv.getChildAt(0).performClick();
        LibraryAvatarActivity avatar = launch(LibraryAvatarActivity.class, waitForStartedActivity());
        assertEquals("头像一", ((TextView) avatar.findViewById(R.id.tv_name)).getText().toString());
        // The price comes from the moment's payAmount of 9.90.
        assertEquals("¥9.90", ((TextView) avatar.findViewById(R.id.tv_amount)).getText().toString());
        avatar.findViewById(R.id.ll_confirm).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_confirm).performClick();
        // Confirming with an empty name toasts exactly the input's hint.
        assertEquals(((EditText) ask.findViewById(R.id.edt)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        avatar.findViewById(R.id.ll_confirm).performClick();
        Dialog ask2 = ShadowDialog.getLatestDialog();
        ((EditText) ask2.findViewById(R.id.edt)).setText("bob");
        ask2.findViewById(R.id.tv_confirm).performClick();
        // Waits for a new dialog, different from the name dialog, that holds the password view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != ask2 && ShadowDialog.getLatestDialog().findViewById(R.id.myPV_psw) != null);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.myPV_psw).findViewById(R.id.edt)).setText("123456");
        pwd.findViewById(R.id.tv_confirm).performClick();
        Intent pay = waitForStartedActivity();
        assertEquals(MarketPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("avatar_send", pay.getStringExtra("dataSign"));
        String params = pay.getStringExtra("dataSign3");
        // dataSign3 carries the JSON params. da1 is the detail id that moment builds as "d" plus
        // the id.
        assertTrue(params, params.contains("\"loginName\":\"bob\"") && params.contains("\"collectionDetailId\":\"da1\"")
                && params.contains("\"pwd\":\"123456\""));
        assertEquals("转赠成功", payFromBalance(pay, "1000.00"));
        java.util.Map<String, Object> order = last("pay_record");
        assertEquals("collection_detail/transfer", order.get("route"));
        assertEquals("da1", order.get("collectionDetailId"));
        assertEquals("bob", order.get("loginName"));

        // Pulled again, the tab no longer holds the avatar given away.
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) rv.getParent()).autoRefresh();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        assertEquals("头像二", ((TextView) rv.getChildAt(0).findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void packagesTabShowsMyPackagesWithTheirStatus() throws Exception {
        // p3 belongs to u2, so two rows are expected. p1 carries two covers in collectionList.
        AMainLibraryFragment tab = libraryTab("\"collection_pack\":["
                + "{\"id\":\"p1\",\"userId\":\"u1\",\"name\":\"包一\",\"price\":\"50.00\",\"status\":\"2\",\"collectionList\":[{\"id\":\"c1\",\"coverFileUrl\":\"a.png\"},{\"id\":\"c2\",\"coverFileUrl\":\"b.png\"}]},"
                + "{\"id\":\"p2\",\"userId\":\"u1\",\"name\":\"包二\",\"price\":\"80.00\",\"status\":\"3\",\"collectionList\":[]},"
                + "{\"id\":\"p3\",\"userId\":\"u2\",\"name\":\"别人的包\",\"price\":\"1.00\",\"status\":\"2\"}]");
        RecyclerView rv = page(tab, 2);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        View first = rv.getChildAt(0), second = rv.getChildAt(1);
        assertEquals("包一", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("50.00", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv)).getAdapter().getItemCount());
        // Status "2" hides the status label, while status "3" shows 已售完.
        assertEquals(View.GONE, first.findViewById(R.id.tv_status).getVisibility());
        assertEquals("已售完", ((TextView) second.findViewById(R.id.tv_status)).getText().toString());
        second.performClick();
        Intent next = waitForStartedActivity();
        assertEquals(MarketPackageDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onSaleTabShowsFixedPricesAndAuctions() throws Exception {
        // s3 belongs to u2 and is left out. s1 has a fixed price and s2 is an auction.
        AMainLibraryFragment tab = libraryTab("\"buyout_products\":["
                + "{\"id\":\"s1\",\"userId\":\"u1\",\"sellType\":\"0\",\"price\":\"12.00\",\"status\":\"0\",\"collectionDetailRes\":{\"name\":\"一口价藏品\",\"fileType\":\"0\",\"levelType\":\"0\"}},"
                + "{\"id\":\"s2\",\"userId\":\"u1\",\"sellType\":\"1\",\"price\":\"5.00\",\"currentPrice\":\"7.50\",\"auctionTimes\":\"3\",\"status\":\"0\",\"remainCountdown\":\"3725\",\"collectionDetailRes\":{\"name\":\"拍卖藏品\",\"fileType\":\"1\",\"levelType\":\"1\"}},"
                + "{\"id\":\"s3\",\"userId\":\"u2\",\"sellType\":\"0\",\"price\":\"1.00\",\"status\":\"0\",\"collectionDetailRes\":{\"name\":\"别人的\"}}]");
        RecyclerView rv = page(tab, 1);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        View fixed = rv.getChildAt(0), auction = rv.getChildAt(1);
        assertEquals("一口价藏品", ((TextView) fixed.findViewById(R.id.tv)).getText().toString());
        assertEquals("12.00", ((TextView) fixed.findViewById(R.id.tv_price)).getText().toString());
        // An auction shows currentPrice (7.50), not its starting price (5.00).
        assertEquals("7.50", ((TextView) auction.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("已出价3次", ((TextView) auction.findViewById(R.id.tv_times)).getText().toString());
        assertEquals("竞价中", ((TextView) auction.findViewById(R.id.tv_auction_status)).getText().toString());
        // remainCountdown 3725 s is 1 h 2 min 5 s, so the hour field reads "01".
        assertEquals("01", ((TextView) auction.findViewById(R.id.tv_hour)).getText().toString());
        fixed.performClick();
        assertEquals(MarketMomentDetailActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // A fixed-price row opens the detail screen, and an auction row opens the auction screen.
        auction.performClick();
        assertEquals(MarketMomentAuctionActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }
}
