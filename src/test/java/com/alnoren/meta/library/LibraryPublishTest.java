/*
 * Robolectric tests that drive the library's publishing flows against the seeded test server:
 * building a collection package from the packages page, picking held copies, giving a copy to
 * another user and exporting one to an address. Each test seeds the server through start or
 * libraryTab with CONFIG plus its own records. It then clicks through the screens, catches each
 * started intent and launches it by hand. Finally it checks toasts, the payment intent's dataSign
 * and the records the server stored. The give and export tests share pickSecondHeldCopy, which
 * expects the host's content list to begin with a single add cell.
 */
package com.alnoren.meta.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.AMainLibraryFragment;
import com.alnoren.meta.module.library.LibraryMomentSendActivity;
import com.alnoren.meta.module.library.LibraryPackageCreateActivity;
import com.alnoren.meta.module.library.LibraryPackageMomentActivity;
import com.alnoren.meta.module.user.AMainUserFragment2;
import com.alnoren.meta.module.user_n.UserCollectionSelectActivity;
import com.alnoren.meta.module.user_n.UserObjectExportActivity;
import com.alnoren.meta.module.user_n.UserObjectExportRecordAct;
import com.alnoren.meta.module.user_n.UserObjectExportRecordDetailAct;
import com.lw.baselibrary.model.eventmodels.EventBean;

import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** Applying to publish a package, giving a collection and exporting one. */
@Config(qualifiers = "w360dp-h2000dp")
public class LibraryPublishTest extends LibraryTestBase {

    /**
     * Three system config records that start splices into the common config array: a minimum of 2
     * collections per package, a transfer fee of 1.00 and an export fee of 3.00. The tests check
     * these values as the hint "不得少于2个藏品" and as the fee labels "1.00" and "3.00".
     */
    static final String CONFIG = "{\"type\":\"system\",\"key\":\"system_nft_create_collection_pack_min_collection_number\",\"value\":\"2\"},"
            + "{\"type\":\"system\",\"key\":\"nft_transfer_fee\",\"value\":\"1.00\"},"
            + "{\"type\":\"system\",\"key\":\"system_nft_export_collection_fee\",\"value\":\"3.00\"}";
    /**
     * Held copies: d1 and d2 belong to the signed-in u1 and d9 to u2, so the picker is expected to
     * list two rows. Once d2 is given away, only d1 is left.
     */
    static final String HELD = "\"collection_detail\":["
            + "{\"id\":\"d1\",\"userId\":\"u1\",\"status\":\"0\",\"levelType\":\"1\",\"name\":\"山#1\",\"coverFileUrl\":\"d1.png\"},"
            + "{\"id\":\"d2\",\"userId\":\"u1\",\"status\":\"0\",\"levelType\":\"1\",\"name\":\"水#2\",\"coverFileUrl\":\"d2.png\"},"
            + "{\"id\":\"d9\",\"userId\":\"u2\",\"status\":\"0\",\"levelType\":\"1\",\"name\":\"别人的\"}]";

    /** Picks the second held copy in the collection picker that the content cell opens; answers the picker. */
    private void pickSecondHeldCopy(Activity host) {
        // The host's content list is expected to hold one cell before anything is picked; its
        // image opens the picker.
        RecyclerView cells = host.findViewById(R.id.rv_content);
        waitForRows(cells, 1);
        cells.getChildAt(0).findViewById(R.id.iv).performClick();
        // The picker is not started automatically; it is built from the intent the host fired.
        UserCollectionSelectActivity picker = launch(UserCollectionSelectActivity.class, waitForStartedActivity());
        RecyclerView rv = picker.findViewById(R.id.rv);
        // Two rows, d1 then d2, because d9 belongs to another user. Row 1 is therefore d2.
        waitForRows(rv, 2);
        rv.getChildAt(1).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        // The single-cell wait shows that the picked copy takes the place of the add cell. The
        // adapter is cast to BaseQuickAdapter to read the bean behind cell 0.
        waitUntil(() -> cells.getAdapter().getItemCount() == 1 && "d2".equals(
                ((com.alnoren.meta.module.library.bean.LibraryPackageContentBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                        cells.getAdapter()).getItem(0)).getId()));
    }

    @Test
    public void packageApplicationFromThePackagesTabNeedsTheMinimumOfCollections() throws Exception {
        // Each moment string holds a single opening brace, so replace adds the sellStatus field
        // exactly once. m3 is on sale (sellStatus 1), and the picker below lists only m1 and m2.
        String mine = "\"collection\":[" + moment("m1", "u1", "0", "山", "1").replace("{", "{\"sellStatus\":\"0\",") + ","
                + moment("m2", "u1", "0", "水", "1").replace("{", "{\"sellStatus\":\"0\",") + ","
                + moment("m3", "u1", "0", "在售", "2").replace("{", "{\"sellStatus\":\"1\",") + "]";
        AMainLibraryFragment tab = libraryTab(CONFIG, mine);
        // Page 2 is the packages page, where tv_manage acts as the publish button.
        page(tab, 2);
        tab.getView().findViewById(R.id.tv_manage).performClick();
        Intent open = waitForStartedActivity();
        assertEquals(LibraryPackageCreateActivity.class.getName(), open.getComponent().getClassName());
        LibraryPackageCreateActivity create = launch(LibraryPackageCreateActivity.class, open);
        // The hint takes its minimum from the CONFIG record whose value is 2.
        waitUntil(() -> text(create, R.id.tv_hint).contains("不得少于2个藏品"));
        View root = create.getWindow().getDecorView();
        edit(root, R.id.edt_name).setText("山水包");
        // Posts the picked cover as the album picker would. The upload is checked later through
        // imageUrl.
        picked("package_pub_cover", picture("cover"));
        edit(root, R.id.edt_price).setText("88");
        edit(root, R.id.edt_content).setText("两件山水");
        RecyclerView cells = create.findViewById(R.id.rv_content);
        waitForRows(cells, 1);
        // Cell 0 is the add cell while nothing has been picked.
        cells.getChildAt(0).findViewById(R.id.iv).performClick();
        LibraryPackageMomentActivity picker = launch(LibraryPackageMomentActivity.class, waitForStartedActivity());
        RecyclerView rv = picker.findViewById(R.id.rv);
        waitForRows(rv, 2);
        rv.getChildAt(0).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        // One pick plus the add cell gives two cells.
        waitForRows(cells, 2);
        create.findViewById(R.id.btn_confirm).performClick();
        // One collection is below the minimum of 2, so submitting only toasts and posts nothing.
        assertEquals("请至少选择2个藏品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // After the first pick, the add cell has moved to index 1.
        cells.getChildAt(1).findViewById(R.id.iv).performClick();
        LibraryPackageMomentActivity again = launch(LibraryPackageMomentActivity.class, waitForStartedActivity());
        RecyclerView rv2 = again.findViewById(R.id.rv);
        waitForRows(rv2, 2);
        rv2.getChildAt(1).performClick();
        // The label counts 2 even though only one new row was tapped here, so the picker kept m1
        // selected from the first round.
        assertEquals("确定(已选中2个)", text(again, R.id.btn_confirm));
        again.findViewById(R.id.btn_confirm).performClick();
        // Two picks plus the add cell gives three.
        waitForRows(cells, 3);
        create.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> server.records("collection_pack").size() == 1);
        Map<String, Object> pack = last("collection_pack");
        assertEquals("山水包", pack.get("name"));
        assertEquals("88", pack.get("price"));
        // The ids arrive in pick order, m1 then m2.
        assertEquals(List.of("m1", "m2"), pack.get("collectionIdList"));
        // The cover was uploaded to the test server before the package was posted.
        assertTrue(String.valueOf(pack.get("imageUrl")).startsWith(server.baseUrl()));
        waitUntil(create::isFinishing);
    }

    @Test
    public void pickerHandsBackOnlyTheLastOfTwoPicksAfterAReload() throws Exception {
        start(CONFIG, HELD);
        LibraryMomentSendActivity send = launch(LibraryMomentSendActivity.class, null);
        RecyclerView cells = send.findViewById(R.id.rv_content);
        waitForRows(cells, 1);
        cells.getChildAt(0).findViewById(R.id.iv).performClick();
        UserCollectionSelectActivity picker = launch(UserCollectionSelectActivity.class, waitForStartedActivity());
        RecyclerView rv = picker.findViewById(R.id.rv);
        waitForRows(rv, 2);
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        // Cancelling makes the picker reload its rows, and the next two lines wait for the answer
        // and the two rows again.
        picker.findViewById(R.id.tv_cancel).performClick();
        waitForAnswers();
        waitForRows(rv, 2);
        // Confirming with d2 as the last tap is expected to hand back just d2, with no add cell
        // left over.
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals(1, cells.getAdapter().getItemCount());
        assertEquals("d2", ((com.alnoren.meta.module.library.bean.LibraryPackageContentBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) cells.getAdapter()).getItem(0)).getId());
    }

    @Test
    public void givingACollectionPaysTheTransferFee() throws Exception {
        start(CONFIG, HELD);
        LibraryMomentSendActivity send = launch(LibraryMomentSendActivity.class, null);
        // 1.00 is the nft_transfer_fee from CONFIG.
        waitUntil(() -> "1.00".equals(text(send, R.id.tv_fee)));
        send.findViewById(R.id.btn_confirm).performClick();
        // Confirming before any copy is picked only toasts.
        assertEquals("请至少选择1个藏品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pickSecondHeldCopy(send);
        // bob is u2's login name in the common seed.
        edit(send.getWindow().getDecorView(), R.id.edt_address).setText("bob");
        send.findViewById(R.id.btn_confirm).performClick();
        Intent pay = waitForStartedActivity();
        assertEquals("avatar_send", pay.getStringExtra("dataSign"));
        // Paid from the seeded balance of 1000.00. The call answers the success text the pay
        // screen shows.
        assertEquals("转赠成功", payFromBalance(pay, "1000.00"));
        Map<String, Object> order = last("pay_record");
        assertEquals("collection_detail/transfer", order.get("route"));
        assertEquals("1.00", order.get("amount"));
        assertEquals("d2", order.get("collectionDetailId"));
        assertEquals("bob", order.get("loginName"));
        // 1000.00 minus the 1.00 fee leaves 999.00 on u1's account.
        assertEquals("999.00", server.records("account").get(0).get("availableAmount"));
        assertTrue(send.isFinishing());

        // The copy is Bob's now: giving again offers only the other one.
        LibraryMomentSendActivity again = launch(LibraryMomentSendActivity.class, null);
        RecyclerView cells = again.findViewById(R.id.rv_content);
        waitForRows(cells, 1);
        cells.getChildAt(0).findViewById(R.id.iv).performClick();
        RecyclerView rv = launch(UserCollectionSelectActivity.class, waitForStartedActivity()).findViewById(R.id.rv);
        // d2 now belongs to bob, so one row is left.
        waitForRows(rv, 1);
        assertEquals("山#1", text(rv.getChildAt(0), R.id.tv));
    }

    @Test
    public void exportFromTheManageMenuPaysTheExportFee() throws Exception {
        AMainLibraryFragment tab = libraryTab(CONFIG, HELD);
        android.widget.TextView manage = tab.getView().findViewById(R.id.tv_manage);
        // The label is set once the tab has loaded, and clicking before then is not relied on.
        waitUntil(() -> "管理".contentEquals(manage.getText()));
        manage.performClick();
        tab.getView().findViewById(R.id.ll_export).performClick();
        UserObjectExportActivity export = launch(UserObjectExportActivity.class, waitForStartedActivity());
        // 3.00 is the system_nft_export_collection_fee from CONFIG.
        waitUntil(() -> "3.00".equals(text(export, R.id.tv_fee)));
        pickSecondHeldCopy(export);
        edit(export.getWindow().getDecorView(), R.id.edt_address).setText("0xMINE");
        export.findViewById(R.id.btn_confirm).performClick();
        Intent pay = waitForStartedActivity();
        assertEquals("export", pay.getStringExtra("dataSign"));
        assertEquals("支付成功", payFromBalance(pay, "1000.00"));
        Map<String, Object> order = last("pay_record");
        // The export pays through the contract_token_export/create route, not the transfer route.
        assertEquals("contract_token_export/create", order.get("route"));
        assertEquals("3.00", order.get("amount"));
        assertEquals("d2", order.get("collectionDetailId"));
        assertEquals("0xMINE", order.get("toAddress"));

        // The export records list the new one.
        UserObjectExportRecordAct records = launch(UserObjectExportRecordAct.class, null);
        // The record list lives in the activity's first fragment, not in the activity itself.
        RecyclerView rv = records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
        waitForRows(rv, 1);
        assertEquals("水#2", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("接收地址：0xMINE", text(rv.getChildAt(0), R.id.tv_toAddress));

        // The Mine tab's 导出中 cell opens that record.
        EventBus.getDefault().post(new EventBean().setTag("main_set_current_item").setValue1(MainActivity.MODULE_MINE));
        // The one-slot array lets the lambda keep the fragment it finds.
        Fragment[] mine = new Fragment[1];
        waitUntil(() -> (mine[0] = tab.getActivity().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AMainUserFragment2 && f.isVisible()).findFirst().orElse(null)) != null);
        RecyclerView held = mine[0].getView().findViewById(R.id.rv);
        waitForRows(held, 2);
        // Of the two held rows, the one for which text finds "导出中" is clicked. get throws if no
        // row has it.
        IntStream.range(0, 2).mapToObj(held::getChildAt).filter(c -> text(c, "导出中") != null).findFirst().get().performClick();
        UserObjectExportRecordDetailAct detail = launch(UserObjectExportRecordDetailAct.class, waitForStartedActivity());
        // The detail screen shows the address given at export.
        waitUntil(() -> "0xMINE".equals(text(detail, R.id.tv_address)));
    }
}
