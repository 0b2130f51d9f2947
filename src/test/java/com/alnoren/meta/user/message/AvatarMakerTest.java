/*
 * Drives the avatar maker against a seeded local server. The SERIES fixture gives series s1 two
 * types, one recommended avatar and three elements. Each test launches UserChangeActivity for s1,
 * waits for the recommended price, then taps views and checks the price shown. The first two tests
 * stay on the maker. The third follows the take button through the naming screen and the payment
 * screen, then checks the server balance and the new avatar among the Mine tab's collections.
 */
package com.alnoren.meta.user.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.user.applet.UserChangeActivity;
import com.alnoren.meta.module.user.applet.UserCreateActivity;
import com.alnoren.meta.module.market.MarketPayActivity;
import com.alnoren.meta.user.mine.MineTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The avatar maker shows a series' types, its recommended avatar with its price, and an element picked changes the price. */
public class AvatarMakerTest extends MineTestBase {

    /**
     * Seed fragment spliced into each test's seed. Only t1 and t2 belong to s1, since t9 is s2's.
     * r1 recommends m1 at 1.10 and m2 at 2.20, so the opening price is 1.10 + 2.20 = ¥3.30; the
     * defaults hold m1 alone. change_module gives t1 two elements, m1 and e1 at 3.00, and gives t2
     * one, m2.
     */
    static final String SERIES = "\"change_type\":[{\"id\":\"t1\",\"seriesId\":\"s1\",\"name\":\"发型\",\"layer\":0},"
            + "{\"id\":\"t2\",\"seriesId\":\"s1\",\"name\":\"衣服\",\"layer\":1},{\"id\":\"t9\",\"seriesId\":\"s2\",\"name\":\"别的\",\"layer\":0}],"
            + "\"change_recommend\":[{\"id\":\"r1\",\"seriesId\":\"s1\",\"changeModuleList\":["
            + "{\"id\":\"m1\",\"typeId\":\"t1\",\"layer\":0,\"pic\":\"m1.png\",\"price\":\"2\",\"discountPrice\":\"1.10\"},"
            + "{\"id\":\"m2\",\"typeId\":\"t2\",\"layer\":1,\"pic\":\"m2.png\",\"price\":\"3\",\"discountPrice\":\"2.20\"}],"
            + "\"defaultChangeModuleList\":[{\"id\":\"m1\",\"typeId\":\"t1\",\"layer\":0,\"pic\":\"m1.png\",\"price\":\"2\",\"discountPrice\":\"1.10\"}]}],"
            + "\"change_module\":[{\"id\":\"m1\",\"typeId\":\"t1\",\"pic\":\"m1.png\",\"price\":\"2\",\"discountPrice\":\"1.10\"},"
            + "{\"id\":\"e1\",\"typeId\":\"t1\",\"pic\":\"e1.png\",\"price\":\"5\",\"discountPrice\":\"3.00\"},"
            + "{\"id\":\"m2\",\"typeId\":\"t2\",\"pic\":\"m2.png\",\"price\":\"3\",\"discountPrice\":\"2.20\"}]";

    @Test
    public void typesRecommendationAndElementPriceShow() throws Exception {
        startServer("{\"user\":[" + USER + "]," + SERIES + "}");
        signIn("u1", "t1");
        UserChangeActivity act = launch(UserChangeActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserChangeActivity.class)
                .putExtra("dataSign", "s1").putExtra("dataSign2", "百变大咖"));
        TextView price = act.findViewById(R.id.tv_price);
        RecyclerView elements = act.findViewById(R.id.rv_element);
        // Price and element rows load asynchronously, so both are awaited. With the first type t1
        // selected, its elements m1 and e1 make two rows.
        waitUntil(() -> "¥3.30".contentEquals(price.getText()) && elements.getChildCount() == 2);
        // Two type rows, not three, because t9 belongs to s2; fl holds one child per recommended
        // module.
        assertEquals(2, ((RecyclerView) act.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals(2, ((FrameLayout) act.findViewById(R.id.fl)).getChildCount());
        // Picking e1 replaces m1 for type t1: 3.00 + 2.20 = 5.20.
        elements.getChildAt(1).performClick();
        assertEquals("¥5.20", price.getText().toString());
    }

    @Test
    public void resetOnATypeTheDefaultsLackThenTappingItsElementPicksIt() throws Exception {
        startServer("{\"user\":[" + USER + "]," + SERIES + "}");
        signIn("u1", "t1");
        UserChangeActivity act = launch(UserChangeActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserChangeActivity.class)
                .putExtra("dataSign", "s1").putExtra("dataSign2", "百变大咖"));
        TextView price = act.findViewById(R.id.tv_price);
        RecyclerView types = act.findViewById(R.id.rv);
        RecyclerView elements = act.findViewById(R.id.rv_element);
        waitUntil(() -> "¥3.30".contentEquals(price.getText()) && types.getChildCount() == 2 && elements.getChildCount() == 2);
        // Selecting the second type, 衣服 (t2), lists only its one element, m2.
        types.getChildAt(1).performClick();
        waitUntil(() -> elements.getChildCount() == 1);
        // The defaults hold no 衣服, so after the reset its element is not picked: a tap picks it.
        act.findViewById(R.id.ll_reset).performClick();
        // The reset keeps only the default m1, so the price is ¥1.10; tapping m2 then adds 2.20
        // back, giving 3.30.
        assertEquals("¥1.10", price.getText().toString());
        elements.getChildAt(0).performClick();
        assertEquals("¥3.30", price.getText().toString());
    }

    /** Take the avatar (level and storage checked): the mint screen prices the modules, takes a name, uploads the snapshot and hands it to payment. */
    @Test
    public void mintPricesTheModulesTakesANameAndStartsTheUpload() throws Exception {
        // The seed adds a member_config result of 1 for the level check and a 10.00 CNY account
        // for the payment.
        startServer("{\"user\":[" + USER + "],\"member_config\":{\"result\":\"1\"}," + SERIES + ","
                + "\"account\":[{\"userId\":\"u1\",\"currency\":\"CNY\",\"availableAmount\":\"10.00\",\"frozenAmount\":\"0\"}]}");
        signIn("u1", "t1");
        // Storage permissions are granted before launch so the storage check on take finds them.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        UserChangeActivity maker = launch(UserChangeActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserChangeActivity.class)
                .putExtra("dataSign", "s1").putExtra("dataSign2", "百变大咖"));
        TextView price = maker.findViewById(R.id.tv_price);
        waitUntil(() -> "¥3.30".contentEquals(price.getText()));
        maker.findViewById(R.id.tv_take).performClick();
        // The take button starts UserCreateActivity; its intent is captured and launched by hand,
        // and its total matches the maker's ¥3.30.
        UserCreateActivity create = launch(UserCreateActivity.class, waitForStartedActivity());
        TextView total = create.findViewById(R.id.tv_totalAmount);
        waitUntil(() -> "¥3.30".contentEquals(total.getText()));

        create.findViewById(R.id.ll_name).performClick();
        // Tapping the name row opens a dialog holding the edt field; confirming copies the text
        // into tv_title.
        android.app.Dialog name = waitForDialogWith(R.id.edt);
        ((android.widget.EditText) name.findViewById(R.id.edt)).setText("我的头像");
        name.findViewById(R.id.tv_confirm).performClick();
        assertEquals("我的头像", ((TextView) create.findViewById(R.id.tv_title)).getText().toString());
        // Confirm uploads the snapshot through OSS, then the payment screen takes the avatar.
        create.findViewById(R.id.tv_confirm).performClick();
        android.content.Intent pay = waitForStartedActivity();
        assertEquals(MarketPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("avatar", pay.getStringExtra("dataSign"));

        // Paid from the balance at the modules' price, the avatar joins the user's collections with its token.
        MarketPayActivity payPage = launch(MarketPayActivity.class, pay);
        waitUntil(() -> "可用：¥10.00".contentEquals(((TextView) payPage.findViewById(R.id.tv_balance)).getText()));
        payPage.findViewById(R.id.btn_confirm).performClick();
        // Paying asks for the trade password in a dialog holding myPV_psw, whose inner edt takes
        // the digits.
        android.app.Dialog pwd = waitForDialogWith(R.id.myPV_psw);
        ((android.widget.EditText) pwd.findViewById(R.id.myPV_psw).findViewById(R.id.edt)).setText("123456");
        pwd.findViewById(R.id.tv_confirm).performClick();
        // The payment screen finishing marks the payment as done; the balance then reads 10.00 −
        // 3.30 = 6.70.
        waitUntil(payPage::isFinishing);
        assertEquals("6.70", server.records("account").get(0).get("availableAmount"));
        android.view.View tab = mine();
        // The Mine tab's collection list fills asynchronously, so the lookup repeats until a list
        // turns up; its first cell carries the chosen name and token #1.
        waitUntil(() -> !lists(tab, 1, new java.util.ArrayList<>()).isEmpty());
        RecyclerView grid = lists(tab, 1, new java.util.ArrayList<>()).get(0);
        assertEquals("我的头像", ((TextView) grid.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        assertEquals("#1", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_id)).getText().toString());
    }
}
