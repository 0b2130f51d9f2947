/*
 * Redeems an airdrop code for u1 from the Mine tab's redeem row. It first checks the empty-code
 * tip, then redeems a code surrounded by spaces. It then confirms that the server record now
 * belongs to u1, checks the record dialog, and follows the link back to MainActivity.
 */
package com.alnoren.meta.user.mine;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user_n.UserConvertAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Redeem an airdrop code from the Mine tab's row, see the records, then back to the Mine tab. */
public class UserConvertTest extends MineTestBase {

    @Test
    public void emptyCodeTipThenRedeemShowsRecordsAndLeadsToMine() throws Exception {
        // OLD1 is already u1's; AIR7 has no owner yet and is the one to redeem.
        startServer("{\"user\":[" + USER + "],\"exchange_code\":["
                + "{\"exchangeNo\":\"OLD1\",\"collectionName\":\"旧藏品\",\"userId\":\"u1\",\"exchangeTime\":\"1700000000000\"},"
                + "{\"exchangeNo\":\"AIR7\",\"collectionName\":\"空投龙\"}]}");
        mine().findViewById(R.id.ll_convert).performClick();
        Intent opened = waitForStartedActivity();
        UserConvertAct act = launch(UserConvertAct.class, opened);

        // Tapping with an empty field must only show the tip.
        act.findViewById(R.id.btn_convert).performClick();
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

        ((EditText) act.findViewById(R.id.edt_code)).setText(" AIR7 ");
        // The code is entered with spaces around it and must still match AIR7.
        act.findViewById(R.id.btn_convert).performClick();
        TextView result = act.findViewById(R.id.tv_result);
        waitUntil(() -> "兑换成功！".contentEquals(result.getText()));
        // Index 1 is AIR7's record; redeeming must write u1 as its owner.
        assertEquals("u1", server.records("exchange_code").get(1).get("userId"));

        act.findViewById(R.id.tv_record).performClick();
        Dialog records = waitForDialogWith(R.id.rv);
        // Two records: the earlier OLD1 and the newly redeemed AIR7.
        assertEquals(2, ((RecyclerView) records.findViewById(R.id.rv)).getAdapter().getItemCount());
        records.findViewById(R.id.iv_close).performClick();

        act.findViewById(R.id.tv_check).performClick();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }
}
