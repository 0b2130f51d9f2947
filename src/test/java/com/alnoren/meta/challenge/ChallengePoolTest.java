/*
 * Covers the challenge screens end to end against the seeded server: the pool's category tabs,
 * challenge detail and redemption, the physical prize claim, the redemption history and record,
 * and the prize, collectible and claim detail pages. Seeds are assembled from the JSON fragments
 * USER, AWARD and CONDITIONS through challenge(...), so every challenge carries one award and two
 * required collectibles. Each test opens a screen with its id in the "dataSign" extra and polls
 * the main looper until the server's answer fills the views. Clicks are followed by catching the
 * next started intent and launching it. rows(...) finds the list inside a pager's fragments. The
 * tall screen qualifier gives the lists room to lay out their rows, which the getChildAt checks
 * rely on.
 */
package com.alnoren.meta.challenge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home_n.challenge.ChallengeAwardAct;
import com.alnoren.meta.module.home_n.challenge.ChallengeConvertAct;
import com.alnoren.meta.module.home_n.challenge.ChallengeConvertDetailAct;
import com.alnoren.meta.module.home_n.challenge.ChallengeObjectAct;
import com.alnoren.meta.module.home_n.challenge.ChallengeRecordDetailAct;
import com.alnoren.meta.module.home_n.challenge.ChallengeRecordPageAct;
import com.alnoren.meta.module.home_n.challenge.ChallengeRecordPageFrg;
import com.alnoren.meta.module.home_n.challenge.HomeChallengeDetailAct;
import com.alnoren.meta.module.home_n.challenge.HomeChallengePageAct;
import com.alnoren.meta.module.home_n.challenge.HomeChallengePageFrg;
import com.alnoren.meta.module.market.MarketMomentDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The challenge pool: pool, detail and redeem, physical prize claim, redemption history
 * and record, prize detail, collectible detail, claim detail.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ChallengePoolTest extends AppTestBase {

    /**
     * u1 with token t1 matches every signIn call here. Trade password 123456 is the one
     * payFromBalance types.
     */
    private static final String USER = "\"user\":[{\"id\":\"u1\",\"token\":\"t1\",\"nickname\":\"小明\",\"tradePwd\":\"123456\"}]";
    /**
     * The award every seeded challenge offers: aw1, shown by name in the prize dialog, the claim
     * screen and the pool.
     */
    private static final String AWARD = "\"awardRes\":{\"id\":\"aw1\",\"name\":\"金色徽章\",\"awardQuantity\":\"100\",\"awardQuantityUnit\":\"份\",\"tagList\":[\"首发\"]}";
    /**
     * Two required collectibles, m1 with backType 0 and m2 with backType 1. The record screen
     * later labels these 消耗 and 赋能, and the redeem dialog counts one of each. Both carry isHave
     * "1", yet the detail shows m2 as 未拥有, so the holding displayed there does not come from this
     * field.
     */
    private static final String CONDITIONS = "\"exchangeSum\":\"2\",\"exchangeResList\":["
            + "{\"bizId\":\"m1\",\"name\":\"藏品甲\",\"backType\":\"0\",\"isHave\":\"1\",\"startStatus\":\"1\"},"
            + "{\"bizId\":\"m2\",\"name\":\"藏品乙\",\"backType\":\"1\",\"isHave\":\"1\",\"startStatus\":\"1\"}]";

    /**
     * Builds one challenge object around a category id. extra must begin with a comma and may
     * repeat earlier keys. The pool test relies on the later value being used: x2 overrides
     * isFinal to "0" and finalCount to 1, and its row must read 进度：1/2.
     */
    private static String challenge(String id, String type, String extra) {
        return "{\"id\":\"" + id + "\",\"name\":\"挑战" + id + "\",\"typeName\":\"集卡\",\"companyName\":\"元宇宙公司\",\"type\":\"" + type + "\","
                + "\"startStatus\":\"1\",\"endTimeLong\":7200000,\"isFinal\":\"1\",\"finalCount\":2,\"totalCollectionNum\":2,"
                + "\"finalRate\":\"1\",\"buyStatus\":\"0\"," + AWARD + "," + CONDITIONS + extra + "}";
    }

    /** The challenge's detail as u1 reads it, on a server started with the seed (unless null). */
    private Activity detail(String seed, String id) throws Exception {
        // With a null seed, the running server and the signed-in user are kept as they are.
        if (seed != null) {
            startServer(seed);
            signIn("u1", "t1");
        }
        Activity act = launch(HomeChallengeDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeChallengeDetailAct.class).putExtra("dataSign", id));
        // The adapter is set once the detail answer has been handled, but its rows may not be laid
        // out yet, so callers also wait on child counts.
        waitUntil(() -> ((RecyclerView) act.findViewById(R.id.rv_condition)).getAdapter() != null);
        return act;
    }

    @Test
    public void poolShowsACategoryTabPerCategoryAndItsChallenges() throws Exception {
        // Categories k1 and k2 become two tabs: x1 and x2 fall under k1, x3 under k2, so the first
        // tab must show two rows and the second one.
        startServer("{\"challenge_category\":[{\"id\":\"k1\",\"name\":\"集卡挑战\"},{\"id\":\"k2\",\"name\":\"限时挑战\"}],"
                + "\"challenge\":[" + challenge("x1", "k1", "") + "," + challenge("x2", "k1", ",\"isFinal\":\"0\",\"finalCount\":1") + ","
                + challenge("x3", "k2", "") + "]}");
        Activity act = launch(HomeChallengePageAct.class, new Intent(RuntimeEnvironment.getApplication(), HomeChallengePageAct.class)
                .putExtra("dataSign", "挑战专区"));
        // rows returns null until the fragment's view and adapter exist, so it is checked before
        // its child count.
        waitUntil(() -> rows(act, HomeChallengePageFrg.class, 0) != null && rows(act, HomeChallengePageFrg.class, 0).getChildCount() == 2);
        assertEquals("挑战专区", text(act.getWindow().getDecorView(), R.id.tv_top_title_abs));
        // findViewById returns the first rv in the view tree, which here is the first tab's list
        // with x1 and x2.
        assertEquals(2, ((RecyclerView) act.findViewById(R.id.rv)).getAdapter().getItemCount());
        RecyclerView first = rows(act, HomeChallengePageFrg.class, 0);
        assertEquals("挑战x1", text(first.getChildAt(0), R.id.tv_name));
        // x1 keeps finalCount 2 of totalCollectionNum 2, so its button offers redemption, while x2
        // with finalCount 1 shows its progress as 1/2.
        assertEquals("去兑现", text(first.getChildAt(0), R.id.tv_btn));
        assertEquals("进度：1/2", text(first.getChildAt(1), R.id.tv_progress));
        assertEquals("进行中", text(first.getChildAt(1), R.id.tv_statusName2));
        // The second tab's fragment makes its own request, and its single row is x3.
        waitUntil(() -> rows(act, HomeChallengePageFrg.class, 1) != null && rows(act, HomeChallengePageFrg.class, 1).getAdapter().getItemCount() == 1);
        // Clicking x2's row must open the detail with x2's id passed in dataSign.
        first.getChildAt(1).performClick();
        Intent next = waitForStartedActivity();
        assertEquals(HomeChallengeDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("x2", next.getStringExtra("dataSign"));
    }

    @Test
    public void detailRedeemsACollectiblePrize() throws Exception {
        // u1 holds m1 (tokenId 3). Copy d2 of m2 (tokenId 5) belongs to u2 and is offered as
        // buyout b1 for 10.00. u1's CNY balance of 50.00 is enough to buy it.
        Activity act = detail("{" + USER + ",\"challenge\":[" + challenge("x1", "0", "") + "],"
                + "\"collection_detail\":[{\"userId\":\"u1\",\"collectionId\":\"m1\",\"name\":\"藏品甲\",\"tokenId\":\"3\",\"status\":\"0\"},"
                + "{\"id\":\"d2\",\"userId\":\"u2\",\"collectionId\":\"m2\",\"name\":\"藏品乙\",\"tokenId\":\"5\",\"status\":\"1\"}],"
                + "\"buyout_products\":[{\"id\":\"b1\",\"collectionId\":\"m2\",\"collectionDetailId\":\"d2\",\"price\":\"10.00\",\"userId\":\"u2\",\"user\":{\"nickname\":\"卖家\"},"
                + "\"collectionDetailRes\":{\"name\":\"藏品乙\"}}],\"account\":[{\"userId\":\"u1\",\"currency\":\"CNY\",\"availableAmount\":\"50.00\"}],"
                + "\"challenge_category\":[{\"id\":\"0\",\"name\":\"集卡挑战\"}],\"challenge_category_history\":[{\"id\":\"0\",\"name\":\"藏品\"}]}", "x1");
        // The progress is the reader's: 藏品甲 held, 藏品乙 not.
        RecyclerView conditions = act.findViewById(R.id.rv_condition);
        waitUntil(() -> conditions.getChildCount() == 2);
        assertEquals("进度：1/2", text(act, R.id.tv_progress));
        // With 1 of 2 collectibles held, the button says one is still missing, in white text.
        assertEquals("差1个可兑现", text(act, R.id.tv_btn));
        TextView button = act.findViewById(R.id.tv_btn);
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        assertEquals("已拥有", text(conditions.getChildAt(0), R.id.tv_isHave));
        assertEquals("未拥有", text(conditions.getChildAt(1), R.id.tv_isHave));
        // 藏品乙 bought on the market, the challenge reads 2/2.
        Activity sale = launch(MarketMomentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketMomentDetailActivity.class).putExtra("dataSign", "b1"));
        waitUntil(() -> text(sale, "10.00") != null);
        sale.findViewById(R.id.tv_buy).performClick();
        // payFromBalance waits for the balance line to read 可用：¥50.00, then pays with USER's trade
        // password.
        payFromBalance(waitForStartedActivity(), "50.00");
        // The open detail refetches on resuming: 2/2, its button amber with dark text.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(act);
        waitUntil(() -> "进度：2/2".equals(text(act, R.id.tv_progress)));
        assertEquals("已拥有", text(conditions.getChildAt(1), R.id.tv_isHave));
        assertEquals(0xFF3A3943, button.getCurrentTextColor());
        assertEquals("挑战x1", text(act.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("集齐以下2款藏品即可兑现", text(act.getWindow().getDecorView(), R.id.tv_exchangeSum));
        assertEquals("达到兑换条件即可兑现以下藏品", text(act.getWindow().getDecorView(), R.id.tv_type));
        assertEquals(2, ((RecyclerView) act.findViewById(R.id.rv_condition)).getAdapter().getItemCount());
        assertEquals("立即兑现", button.getText().toString());
        // Redeeming consumes m1 (backType 0) and enables m2 (backType 1), which the confirm text
        // counts as one of each.
        button.performClick();
        assertEquals("确认消耗1个藏品并赋能1个藏品进行兑换？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_hint));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The prize dialog is recognised by its tv_cancel view; it appears only after the server
        // answers the redemption.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel) != null);
        assertEquals("金色徽章", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_name));
        // The server's first challenge_order record must name the redeemed challenge.
        assertEquals("x1", server.records("challenge_order").get(0).get("challengeId"));
        View got = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
        // MainActivity is built before the click so it can be inspected afterwards. The click
        // itself only starts an intent, whose class is checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        got.performClick();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // 我的藏品 holds the prize (its first copy) and the enabled copy, which counts the redemption; the consumed one is gone.
        waitUntil(() -> text(main, "我的藏品(2)") != null && text(main, "金色徽章") != null && text(main, "#1") != null
                && text(main, "赋能次数:1次") != null);
        // The consumed 藏品甲 must no longer appear anywhere in MainActivity.
        assertEquals(null, text(main, "藏品甲"));
        // Back on the detail, 藏品甲 consumed: the button is dark with light text again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(act);
        // With m1 consumed, the progress falls back to one short and the button returns to white
        // text.
        waitUntil(() -> "差1个可兑现".equals(button.getText().toString()));
        assertEquals(Color.WHITE, button.getCurrentTextColor());

        // The pool reads the redemption back: the challenge shows 已兑现.
        Activity pool = launch(HomeChallengePageAct.class, new Intent(RuntimeEnvironment.getApplication(), HomeChallengePageAct.class));
        // Launched without dataSign. The challenge's type "0" matches the seeded category id "0",
        // so x1 is the first tab's only row.
        waitUntil(() -> rows(pool, HomeChallengePageFrg.class, 0) != null && rows(pool, HomeChallengePageFrg.class, 0).getChildCount() == 1);
        assertEquals("已兑现", text(rows(pool, HomeChallengePageFrg.class, 0).getChildAt(0), R.id.tv_statusName));

        // Its record in the redemption history: a collectible, with no receiver.
        Activity history = launch(ChallengeRecordPageAct.class, null);
        // The history's tabs come from challenge_category_history, seeded with id "0", so the new
        // order lands in the first tab.
        waitUntil(() -> rows(history, ChallengeRecordPageFrg.class, 0) != null && rows(history, ChallengeRecordPageFrg.class, 0).getChildCount() == 1);
        rows(history, ChallengeRecordPageFrg.class, 0).getChildAt(0).performClick();
        // The record screen is opened from the intent the row click started.
        View record = launch(ChallengeRecordDetailAct.class, waitForStartedActivity()).getWindow().getDecorView();
        waitUntil(() -> "挑战x1".equals(text(record, R.id.tv_name)));
        assertEquals("达到兑换条件即可兑现以下藏品", text(record, R.id.tv_type));
        // A collectible prize has no receiver, so the field shows an empty string.
        assertEquals("", text(record, R.id.tv_receiver));
        assertEquals("1", text(((RecyclerView) record.findViewById(R.id.rv_tag)).getChildAt(0), R.id.tv2));
        RecyclerView used = record.findViewById(R.id.rv_condition);
        // Used collectibles are shown as name#tokenId: m1's copy with tokenId 3 is consumed and
        // m2's bought copy d2 with tokenId 5 is enabled, matching the backType values in
        // CONDITIONS.
        assertEquals("藏品甲#3", text(used.getChildAt(0), R.id.tv_name));
        assertEquals("消耗", text(used.getChildAt(0), R.id.tv_backType));
        assertEquals("藏品乙#5", text(used.getChildAt(1), R.id.tv_name));
        assertEquals("赋能", text(used.getChildAt(1), R.id.tv_backType));
    }

    @Test
    public void physicalPrizeIsClaimedToTheDefaultAddress() throws Exception {
        // A type "1" challenge with two addresses for u1, of which only a2 has isDefault "1" and
        // must be preselected. The config value challenge_day "7" feeds the shipping hint.
        startServer("{" + USER + ",\"challenge\":[" + challenge("x1", "1", "") + "],"
                + "\"address\":[{\"id\":\"a1\",\"userId\":\"u1\",\"name\":\"张三\",\"phone\":\"13800000001\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"county\":\"西湖区\",\"address\":\"文三路1号\",\"isDefault\":\"0\"},"
                + "{\"id\":\"a2\",\"userId\":\"u1\",\"name\":\"李四\",\"phone\":\"13800000002\",\"province\":\"江苏省\",\"city\":\"南京市\",\"county\":\"玄武区\",\"address\":\"中山路2号\",\"isDefault\":\"1\"}],"
                + "\"config\":[{\"type\":\"challenge\",\"key\":\"challenge_day\",\"value\":\"7\"}]}");
        signIn("u1", "t1");
        Activity act = launch(ChallengeConvertAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ChallengeConvertAct.class).putExtra("dataSign", "x1"));
        View root = act.getWindow().getDecorView();
        // Both the default address and the award name have to be filled in before confirming, so
        // the claim carries the right address.
        waitUntil(() -> "李四".equals(text(root, R.id.tv_name)) && "金色徽章".equals(text(root, R.id.tv_awardName)));
        // The full address is province, city, county and street joined with no separator.
        assertEquals("江苏省南京市玄武区中山路2号", text(root, R.id.tv_address));
        act.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_detail) != null);
        // The 7 in the hint comes from the challenge_day config value.
        assertEquals("将在7个工作日内寄出并更新物流单号，请及时查收", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_hint));
        Map<String, Object> order = server.records("challenge_order").get(0);
        // The saved order keeps the id of the preselected address, a2, not of the first listed
        // one.
        assertEquals("a2", order.get("addressId"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_detail).performClick();
        Intent next = waitForStartedActivity();
        assertEquals(ChallengeRecordDetailAct.class.getName(), next.getComponent().getClassName());
        // The dialog's detail button must pass the new order's own id to the record screen.
        assertEquals(order.get("id"), next.getStringExtra("dataSign"));

        // The record is the challenge's, sent to the chosen address; a second claim is refused.
        Activity record = launch(ChallengeRecordDetailAct.class, next);
        View detail = record.getWindow().getDecorView();
        waitUntil(() -> "李四".equals(text(detail, R.id.tv_receiver)));
        assertEquals("挑战x1", text(detail, R.id.tv_name));
        assertEquals("江苏省南京市玄武区中山路2号", text(detail, R.id.tv_reAddress));
        // A second claim of x1 must be refused by the server with its message in the base tip
        // dialog, leaving exactly one order stored.
        Activity again = launch(ChallengeConvertAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ChallengeConvertAct.class).putExtra("dataSign", "x1"));
        waitUntil(() -> "李四".equals(text(again.getWindow().getDecorView(), R.id.tv_name)));
        again.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(com.lw.baselibrary.R.id.dialog_tip_msg) != null
                && "该挑战已兑现".equals(text(d.getWindow().getDecorView(), com.lw.baselibrary.R.id.dialog_tip_msg))));
        assertEquals(1, server.records("challenge_order").size());
    }

    @Test
    public void historyListsMyRedemptionsAndOpensARecord() throws Exception {
        // Shared by all three orders: receiver, logistics and the award, with a leading comma so
        // it can be appended inside an object.
        String entity = ",\"entityRes\":{\"receiver\":\"李四\",\"reMobile\":\"13800000002\",\"reAddress\":\"南京市中山路2号\","
                + "\"logisticsCode\":\"SF1001\",\"logisticsCompany\":\"顺丰\"}," + AWARD;
        // o3 belongs to u2, so u1's list must hold two rows. Status "0" shows as 待发货 and status
        // "1" as 已发货.
        startServer("{" + USER + ",\"challenge_category_history\":[{\"id\":\"h1\",\"name\":\"实物\"},{\"id\":\"h2\",\"name\":\"藏品\"}],"
                + "\"challenge_order\":[{\"id\":\"o1\",\"userId\":\"u1\",\"type\":\"h1\",\"challengeType\":\"1\",\"status\":\"0\",\"name\":\"挑战一\",\"createTime\":\"1700000000000\"" + entity + "},"
                + "{\"id\":\"o2\",\"userId\":\"u1\",\"type\":\"h1\",\"challengeType\":\"1\",\"status\":\"1\",\"name\":\"挑战二\",\"createTime\":\"1700000000000\"" + entity + "},"
                + "{\"id\":\"o3\",\"userId\":\"u2\",\"type\":\"h1\",\"challengeType\":\"1\",\"status\":\"1\",\"name\":\"别人的\",\"createTime\":\"1700000000000\"" + entity + "}]}");
        signIn("u1", "t1");
        Activity act = launch(ChallengeRecordPageAct.class, null);
        waitUntil(() -> rows(act, ChallengeRecordPageFrg.class, 0) != null && rows(act, ChallengeRecordPageFrg.class, 0).getChildCount() == 2);
        RecyclerView rv = rows(act, ChallengeRecordPageFrg.class, 0);
        assertEquals("待发货", text(rv.getChildAt(0), R.id.tv_statusName));
        assertEquals("已发货", text(rv.getChildAt(1), R.id.tv_statusName));
        // Opens o2, the shipped order, whose record must show logistics code SF1001.
        rv.getChildAt(1).performClick();
        Activity record = launch(ChallengeRecordDetailAct.class, waitForStartedActivity());
        View root = record.getWindow().getDecorView();
        waitUntil(() -> "SF1001".equals(text(root, R.id.tv_logisticsCode)));
        assertEquals("挑战二", text(root, R.id.tv_name));
        assertEquals("李四", text(root, R.id.tv_receiver));
        assertEquals("顺丰", text(root, R.id.tv_logisticsCompany));
    }

    @Test
    public void prizeRowOpensThePrizeDetail() throws Exception {
        // The award record aw1 belongs to x1 and carries two tags and a contractToken.
        Activity act = detail("{" + USER + ",\"challenge\":[" + challenge("x1", "0", "") + "],"
                + "\"challenge_award\":[{\"id\":\"aw1\",\"challengeId\":\"x1\",\"name\":\"金色徽章\",\"awardType\":\"0\",\"author\":\"画师\","
                + "\"authorId\":\"u7\",\"totalQuantity\":\"100\",\"totalQuantityUnit\":\"份\",\"tagList\":[\"首发\",\"限定\"],\"content\":\"徽章介绍\","
                + "\"contentType\":\"0\",\"contractToken\":{\"contractAddress\":\"0xabc\",\"tokenType\":\"0\"}}]}", "x1");
        act.findViewById(R.id.ll_award).performClick();
        Activity award = launch(ChallengeAwardAct.class, waitForStartedActivity());
        View root = award.getWindow().getDecorView();
        waitUntil(() -> "金色徽章".equals(text(root, R.id.tv_collectionName)));
        assertEquals("挑战成功即可兑换奖励", text(root, R.id.tv_tip));
        // Three tag items are expected for the two seeded tags, and the chain info block must be
        // visible for this award.
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.rvTag)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.fl_chainInfo).getVisibility());
    }

    @Test
    public void conditionItemOpensTheCollectibleDetail() throws Exception {
        // Only m1 is given full details; the test opens m1, so m2 needs just its name.
        Activity act = detail("{" + USER + ",\"challenge\":[" + challenge("x1", "0", "") + "],"
                + "\"collection\":[{\"id\":\"m1\",\"name\":\"藏品甲\",\"author\":\"画师\",\"totalQuantity\":\"50\",\"totalQuantityUnit\":\"份\","
                + "\"content\":\"藏品介绍\",\"contentType\":\"0\"},{\"id\":\"m2\",\"name\":\"藏品乙\"}]}", "x1");
        RecyclerView rv = act.findViewById(R.id.rv_condition);
        waitUntil(() -> rv.getChildCount() == 2);
        rv.getChildAt(0).performClick();
        Activity object = launch(ChallengeObjectAct.class, waitForStartedActivity());
        View root = object.getWindow().getDecorView();
        waitUntil(() -> "藏品甲".equals(text(root, R.id.tv_collectionName)));
        // One tag item is expected for m1, whose seed has no tagList.
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.rvTag)).getAdapter().getItemCount());
    }

    @Test
    public void claimDetailShowsReceiverAndLogistics() throws Exception {
        // o1 is shipped and has logistics, while o2 is not. Only o1 is opened, so its fields must
        // not be mixed with o2's.
        startServer("{" + USER + ",\"challenge_order\":[{\"id\":\"o1\",\"userId\":\"u1\",\"receiver\":\"李四\",\"reMobile\":\"13800000002\","
                + "\"reAddress\":\"南京市中山路2号\",\"status\":\"1\",\"logisticsCode\":\"SF1001\",\"logisticsCompany\":\"顺丰\",\"name\":\"金色徽章\"},"
                + "{\"id\":\"o2\",\"userId\":\"u1\",\"receiver\":\"张三\",\"status\":\"0\",\"name\":\"银色徽章\"}]}");
        signIn("u1", "t1");
        Activity act = launch(ChallengeConvertDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ChallengeConvertDetailAct.class).putExtra("dataSign", "o1"));
        View root = act.getWindow().getDecorView();
        waitUntil(() -> "李四".equals(text(root, R.id.tv_receiver)));
        assertEquals("SF1001", text(root, R.id.tv_logisticsCode));
        assertEquals("金色徽章", text(root, R.id.tv_name));
    }

    /** The list of the index-th page fragment of this type, once its view exists. */
    static RecyclerView rows(Activity act, Class<? extends Fragment> type, int index) {
        // Collects the fragments of this type in the manager's order, so index counts only those,
        // with 0 as the first tab.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) act).getSupportFragmentManager().getFragments()) if (type.isInstance(f)) pages.add(f);
        // Returns null while there are too few such fragments or the chosen one has no view yet,
        // so callers can keep polling.
        if (pages.size() <= index || pages.get(index).getView() == null) return null;
        RecyclerView rv = pages.get(index).getView().findViewById(R.id.rv);
        // A list without an adapter also counts as not ready, since callers read the adapter's
        // item count right away.
        return rv != null && rv.getAdapter() != null ? rv : null;
    }
}
