/*
 * Covers the Mine tab's manage menu and the export screens. One test opens export from the menu,
 * checks the configured fee, and opens the records and one record's detail. Another checks
 * confirm's tips: first for a missing item, then, once an item is picked through the selection
 * screen, for a missing address. A third checks that the menu's publish entry passes the member
 * check and opens the work form.
 */
package com.alnoren.meta.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.library.LibraryMomentSendActivity;
import com.alnoren.meta.module.user_n.UserCollectionSelectActivity;
import com.alnoren.meta.module.user_n.UserObjectExportActivity;
import com.alnoren.meta.module.user_n.UserObjectExportRecordAct;
import com.alnoren.meta.module.user_n.UserObjectExportRecordDetailAct;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine page's manage menu opens the export screen (its form, walked to the payment screen,
 * is LibraryPublishTest's export test); the export records and one's detail.
 */
public class UserObjectExportTest extends MineTestBase {

    @Test
    public void exportOpensFromTheManageMenuThenRecordsShowDetail() throws Exception {
        // member_config's result of 1 lets the menu's actions through; the fee config supplies the
        // 5.00 that the export screen shows.
        startServer("{\"user\":[" + USER + "],\"member_config\":{\"result\":\"1\"},"
                + "\"config\":[{\"type\":\"fee\",\"key\":\"system_nft_export_collection_fee\",\"value\":\"5.00\"}],"
                + "\"contract_token_export\":[{\"userId\":\"u1\",\"status\":\"0\",\"statusName\":\"待导出\",\"name\":\"龙\",\"toAddress\":\"0xA1\",\"feeAmount\":\"5.00\",\"levelType\":\"0\",\"applyDatetime\":1700000000000},"
                + "{\"userId\":\"u1\",\"status\":\"1\",\"statusName\":\"已导出\",\"name\":\"象\",\"toAddress\":\"0xB2\",\"feeAmount\":\"5.00\",\"levelType\":\"0\",\"applyDatetime\":1700000000000}]}");
        View tab = mine();
        waitUntil(() -> "小明".contentEquals(((TextView) tab.findViewById(R.id.tv_name)).getText()));
        // The manage button opens a dialog, and its export row is found once that dialog is
        // showing.
        tab.findViewById(R.id.tv_manage).performClick();
        waitForDialogWith(R.id.ll_export).findViewById(R.id.ll_export).performClick();
        UserObjectExportActivity export = launch(UserObjectExportActivity.class, waitForStartedActivity());
        TextView fee = export.findViewById(R.id.tv_fee);
        waitUntil(() -> "5.00".contentEquals(fee.getText()));

        ((View) text(export, "导出记录").getParent()).performClick();
        UserObjectExportRecordAct records = launch(UserObjectExportRecordAct.class, waitForStartedActivity());
        View root = records.getWindow().getDecorView();
        waitUntil(() -> !lists(root, 2, new ArrayList<>()).isEmpty());
        // Row 1 is the second record (象), which is already exported to 0xB2.
        lists(root, 2, new ArrayList<>()).get(0).getChildAt(1).performClick();
        UserObjectExportRecordDetailAct detail = launch(UserObjectExportRecordDetailAct.class, waitForStartedActivity());
        TextView address = detail.findViewById(R.id.tv_address);
        waitUntil(() -> "0xB2".contentEquals(address.getText()));
        assertEquals("已导出", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
    }

    /** Confirming asks for an item first, then for the address (the field's hint). */
    @Test
    public void exportAsksForAnItemThenForTheAddress() throws Exception {
        // One item of u1's, with status 0, so the selection screen lists one row.
        startServer("{\"user\":[" + USER + "],\"collection_detail\":[{\"id\":\"d1\",\"userId\":\"u1\",\"status\":\"0\",\"name\":\"龙\",\"levelType\":\"0\"}]}");
        signIn("u1", "t1");
        UserObjectExportActivity export = launch(UserObjectExportActivity.class, null);
        // With no item picked, the item tip must come before any address check.
        export.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请至少选择1个藏品", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) export.findViewById(R.id.rv_content)).getChildAt(0).findViewById(R.id.iv).performClick();
        UserCollectionSelectActivity select = launch(UserCollectionSelectActivity.class, waitForStartedActivity());
        RecyclerView items = select.findViewById(R.id.rv);
        waitUntil(() -> items.getChildCount() == 1);
        items.getChildAt(0).performClick();
        // Confirming the selection returns to the export screen with one item, so the next confirm
        // reaches the address check.
        select.findViewById(R.id.btn_confirm).performClick();
        export.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入导出地址", ShadowToast.getTextOfLatestToast());
    }

    /** The manage menu's publish entry passes the level check and opens the work form. */
    @Test
    public void manageMenuPublishOpensTheWorkForm() throws Exception {
        startServer("{\"user\":[" + USER + "],\"member_config\":{\"result\":\"1\"}}");
        View tab = mine();
        waitUntil(() -> "小明".contentEquals(((TextView) tab.findViewById(R.id.tv_name)).getText()));
        tab.findViewById(R.id.tv_manage).performClick();
        waitForDialogWith(R.id.ll_send).findViewById(R.id.ll_send).performClick();
        assertEquals(LibraryMomentSendActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // The publish entry must first ask the server for member privilege 17.
        assertTrue(server.requests().stream().anyMatch(r -> r[0].endsWith("valid_memberprivilege") && r[1].contains("17")));
    }
}
