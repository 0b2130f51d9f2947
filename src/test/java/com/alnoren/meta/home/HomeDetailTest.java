/*
 * Robolectric tests that drive the sale-period detail pages, the author page and the purchase
 * result page against a fake server seeded from JSON. Each test starts the server, signs in and
 * launches a page, then waits for the server's answers. It changes the server's records mid-test
 * to alter what later requests see, such as a member level or a missing item list. It then checks
 * started intents, the requests the server received and dialog texts, using a recursive search for
 * exact text in the view trees of the shown dialogs.
 */
package com.alnoren.meta.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home_n.HomeObjectBuyResultAct;
import com.alnoren.meta.module.home_n.HomeObjectCrAct;
import com.alnoren.meta.module.home_n.HomeObjectIpAct;
import com.alnoren.meta.module.home_n.HomeObjectPersonActivity;
import com.alnoren.meta.module.market.MarketPayActivity;
import com.alnoren.meta.module.market_n.MarketActivity;
import com.alnoren.meta.module.user.AMainUserFragment2;
import com.alnoren.meta.module.user.account.UserAccountActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sale-period detail pages and their buying, their components, the
 * author page and the purchase result.
 */
public class HomeDetailTest extends AppTestBase {

    /**
     * JSON fixture keyed by record type; the single %s is the buyer's memberLevel, filled by
     * String.format in open, so any literal percent sign added here must be written as %%. Period
     * p1 (category 1) has 3 in total and 2 remaining, with one sell item c1 at 9.90; p2 (category
     * 0) has sell items c2 (status 1) and c3 (status 2) and one show item.
     */
    static final String SEED = "{\"user\":[{\"id\":\"u1\",\"token\":\"t1\",\"nickname\":\"买家\",\"memberLevel\":\"%s\","
            + "\"identifyStatus\":\"1\",\"tradePwd\":\"123456\"}],"
            + "\"account\":[{\"userId\":\"u1\",\"currency\":\"CNY\",\"availableAmount\":\"100.00\",\"frozenAmount\":\"0\"}],"
            + "\"member_config\":[{\"level\":\"1\",\"privilegeDetailList\":[{\"id\":\"4\",\"name\":\"购买\"}]}],"
            + "\"config\":[{\"type\":\"\",\"key\":\"collection_period_buy_note\",\"value\":\"购买须知正文\"}],"
            + "\"author\":[{\"id\":\"a1\",\"name\":\"阿蓝\",\"type\":\"1\",\"attentionQuantity\":3,\"collectionQuantity\":2,\"introduce\":\"画家\"}],"
            + "\"collection_period_category\":[{\"id\":\"0\",\"name\":\"原创\"},{\"id\":\"1\",\"name\":\"衍生\"}],"
            + "\"collection_period\":["
            + "{\"id\":\"p1\",\"category\":\"1\",\"name\":\"星河\",\"price\":\"9.90\",\"startStatus\":\"1\",\"totalQuantity\":3,\"remainQuantity\":2,"
            + "\"totalQuantityUnit\":\"份\",\"tagList\":[\"新品\",\"限定\"],\"authorId\":\"a1\",\"author\":\"阿蓝\",\"fileType\":\"0\","
            + "\"content\":\"作品故事\",\"contentType\":\"0\",\"rightContent\":\"权益\",\"rightType\":\"0\","
            + "\"contractToken\":{\"contractAddress\":\"0xabc\",\"contractTokenType\":\"1\",\"contractTokenStart\":\"1\",\"contractTokenEnd\":\"3\",\"contractChain\":\"链\",\"contractProtocol\":\"ERC721\"},"
            + "\"sellCollectionList\":[{\"id\":\"c1\",\"name\":\"星河\",\"price\":\"9.90\",\"status\":\"1\",\"fileList\":[{\"type\":\"0\",\"address\":\"c1.png\"},{\"type\":\"0\",\"address\":\"c1b.png\"}]}]},"
            + "{\"id\":\"p2\",\"category\":\"0\",\"name\":\"月影\",\"price\":\"5.00\",\"startStatus\":\"1\",\"totalQuantity\":2,\"authorId\":\"a1\",\"author\":\"阿蓝\",\"buyNotice\":\"本期须知\","
            + "\"contractToken\":{\"contractAddress\":\"0xdef\",\"contractTokenType\":\"0\",\"contractTokenStart\":\"7\"},"
            + "\"sellCollectionList\":[{\"id\":\"c2\",\"name\":\"月影一\",\"price\":\"19.90\",\"status\":\"1\"},{\"id\":\"c3\",\"name\":\"月影二\",\"price\":\"29.90\",\"status\":\"2\"}],"
            + "\"showCollectionList\":[{\"id\":\"c4\",\"name\":\"展示\",\"showName\":\"展示品\"}]}]}";

    /**
     * The server must be seeded and the user signed in before launch, because the page sends its
     * requests as it starts; the period id travels in the "dataSign" extra.
     */
    private <T extends Activity> T open(Class<T> type, String id, String level) throws Exception {
        startServer(String.format(SEED, level));
        signIn("u1", "t1");
        return launch(type, new Intent().putExtra("dataSign", id));
    }

    @Test
    public void derivativePageBuysAQuantityThroughTheCountCheck() throws Exception {
        HomeObjectIpAct page = open(HomeObjectIpAct.class, "p1", "1");
        // The price arrives with the period's answer, so the test waits for it before reading any
        // other field.
        waitUntil(() -> "9.90".equals(text(page, R.id.tv_price)));
        assertEquals("星河", text(page, R.id.tv_collectionName));
        assertEquals("立即购买", text(page, R.id.tv_status));
        // tags: first tag, the quantity chip, then the rest
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rvTag)).getAdapter().getItemCount());

        // Other dialogs may be shown, so the wait is for the latest dialog that holds a confirm
        // button, the buy dialog.
        page.findViewById(R.id.ll_btn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        Dialog buy = ShadowDialog.getLatestDialog();
        // Four taps go past the total of 3; the count stops at 3 rather than going higher.
        for (int i = 0; i < 4; i++) {
            buy.findViewById(R.id.tv_add).performClick();   // held at the total quantity, 3
        }
        assertEquals("3", ((TextView) buy.findViewById(R.id.tv_num)).getText().toString());
        // 3 × 9.90 = 29.70, shown with the yuen sign.
        assertEquals("¥29.70", ((TextView) buy.findViewById(R.id.tv_amount)).getText().toString());
        // Asking for 3 when remainQuantity is 2 makes the count check refuse the order.
        buy.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> dialogShows("剩余数量不足"));   // two are left

        page.findViewById(R.id.ll_btn).performClick();
        // The latest dialog must differ from the first one, which also has a confirm button, or
        // the wait would pass at once on the old dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != buy && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        // One tap from the starting count of 1 makes 2, the quantity the check request must carry.
        again.findViewById(R.id.tv_add).performClick();
        again.findViewById(R.id.tv_confirm).performClick();

        Intent pay = waitForStartedActivity();
        assertEquals(MarketPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("period_ip", pay.getStringExtra("dataSign"));
        // 2 × 9.90 = 19.80 is passed as the amount.
        assertEquals("19.80", pay.getStringExtra("dataSign2"));
        // Each recorded request is a pair of path and body.
        assertTrue(server.requests().stream().anyMatch(r -> r[0].endsWith("collection_buy_order/check")
                && r[1].contains("\"quantity\":\"2\"") && r[1].contains("\"collectionId\":\"c1\"")));
    }

    @Test
    public void buyConfirmOnAPeriodWithoutSellItemsStaysOnThePage() throws Exception {
        startServer(String.format(SEED, "1"));
        signIn("u1", "t1");
        // The item list is removed from p1's stored record after seeding and before launch, so the
        // page loads a period with no sell items.
        server.records("collection_period").get(0).remove("sellCollectionList");
        HomeObjectIpAct page = launch(HomeObjectIpAct.class, new Intent().putExtra("dataSign", "p1"));
        waitUntil(() -> "立即购买".equals(text(page, R.id.tv_status)));
        page.findViewById(R.id.ll_btn).performClick();
        waitForDialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        // All pending answers are let through, so the absence of a check request is not merely a
        // request still on its way.
        waitForAnswers();
        assertTrue(server.requests().stream().noneMatch(r -> r[0].endsWith("collection_buy_order/check")));
    }

    @Test
    public void copyrightPageRefusesALowLevelThenBuysTillSoldOut() throws Exception {
        HomeObjectCrAct page = open(HomeObjectCrAct.class, "p2", "0");
        RecyclerView items = page.findViewById(R.id.rv);
        // Both the adapter count and the laid-out child count are awaited, so getChildAt has rows
        // to return.
        waitUntil(() -> items.getAdapter().getItemCount() == 2 && items.getChildCount() == 2);
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rvShow)).getAdapter().getItemCount());
        assertEquals("抢购中", text(page, R.id.tv_status));
        // Row 0 is c2 (status 1) and row 1 is c3 (status 2), which reads sold out.
        TextView first = items.getChildAt(0).findViewById(R.id.btn_confirm);
        assertEquals("立即抢购", first.getText().toString());
        assertEquals("已售罄", ((TextView) items.getChildAt(1).findViewById(R.id.btn_confirm)).getText().toString());

        first.performClick();
        // At member level 0 the buy is refused.
        waitUntil(() -> dialogShows("等级不足，无法使用该功能"));

        // The level is raised only in the server's store and the page is not relaunched, so the
        // next tap passing shows that the level is asked for again.
        server.records("user").get(0).put("memberLevel", "1");
        first.performClick();
        Intent pay = waitForStartedActivity();
        assertEquals(MarketPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("period_cr", pay.getStringExtra("dataSign"));
        // 19.90 is item c2's own price, not the period's 5.00.
        assertEquals("19.90", pay.getStringExtra("dataSign2"));
        assertTrue(pay.getStringExtra("dataSign3").contains("\"collectionId\":\"c2\""));

        // Paid from the balance: the item's own price is taken, not the period's.
        payFromBalance(pay, "100.00");
        // 100.00 − 19.90 = 80.10 is left in the CNY account.
        UserAccountActivity account = launch(UserAccountActivity.class, new Intent().putExtra("dataSign", "CNY"));
        waitUntil(() -> "80.10".equals(text(account, R.id.tv_balance)));

        // After the balance payment the purchase result page is started.
        Intent done = waitForStartedActivity();
        assertEquals(HomeObjectBuyResultAct.class.getName(), done.getComponent().getClassName());
        // One of the two is left, counted once: the check lets the next buy through.
        first.performClick();
        // A second pay page is started for the one copy still left.
        Intent last = waitForStartedActivity();
        assertEquals(MarketPayActivity.class.getName(), last.getComponent().getClassName());
        // The result page leads to the Mine tab, whose 我的藏品 holds the bought copy with its token.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity is built beforehand so that the Mine tap on the result page has a main
        // screen to show.
        launch(HomeObjectBuyResultAct.class, done).findViewById(R.id.ll_mine).performClick();
        // text(main, String) is non-null once some view shows that exact text; all three texts
        // must be present.
        waitUntil(() -> text(main, "我的藏品(1)") != null && text(main, "月影一") != null && text(main, "#1") != null);

        // The last one bought, the period and its items read sold out.
        payFromBalance(last, "80.10");
        // After the second payment (80.10 − 19.90 = 60.20 left) both copies are gone, so a fresh
        // page is launched to read the new state.
        HomeObjectCrAct again = launch(HomeObjectCrAct.class, new Intent().putExtra("dataSign", "p2"));
        RecyclerView items2 = again.findViewById(R.id.rv);
        waitUntil(() -> "已售罄".equals(text(again, R.id.tv_status)) && items2.getChildCount() == 2);
        assertEquals("已售罄", ((TextView) items2.getChildAt(0).findViewById(R.id.btn_confirm)).getText().toString());
    }

    @Test
    public void detailComponentsShowChainNoteAndTabs() throws Exception {
        HomeObjectIpAct page = open(HomeObjectIpAct.class, "p1", "1");
        // The note view is inflated with the detail components, so the test waits for it to exist
        // before reading the configured buy note.
        waitUntil(() -> page.findViewById(R.id.tv_note) != null && "购买须知正文".equals(text(page, R.id.tv_note)));
        assertEquals("0xabc", text(page, R.id.tv_contractAddress));
        // The token range is contractTokenStart and contractTokenEnd joined with a hyphen, 1 and 3
        // giving "1-3".
        assertEquals("1-3", text(page, R.id.tv_contractToken));
        assertEquals("阿蓝", text(page, R.id.tv_author));
        // The tab list is looked up inside fl_content, because the id rv alone could match another
        // list on the page.
        RecyclerView tabs = page.findViewById(R.id.fl_content).findViewById(R.id.rv);
        assertEquals(2, tabs.getAdapter().getItemCount());   // 作品简介 and 权益说明
        page.findViewById(R.id.iv_copyAddress).performClick();
        // Checked without waiting: the copy confirmation is expected to be showing right after the
        // click.
        assertTrue(dialogShows("复制成功"));
    }

    @Test
    public void authorPageShowsProfileWorksAndFollows() throws Exception {
        HomeObjectIpAct detail = open(HomeObjectIpAct.class, "p1", "1");
        // The author row is tapped only once the author name has loaded.
        waitUntil(() -> detail.findViewById(R.id.ll_person) != null && "阿蓝".equals(text(detail, R.id.tv_author)));
        detail.findViewById(R.id.ll_person).performClick();
        Intent intent = waitForStartedActivity();
        assertEquals(HomeObjectPersonActivity.class.getName(), intent.getComponent().getClassName());

        HomeObjectPersonActivity person = launch(HomeObjectPersonActivity.class, intent);
        RecyclerView list = person.findViewById(R.id.rv);
        // the profile and the works arrive in two answers
        waitUntil(() -> "关注".equals(text(person, R.id.tv_follow)) && "阿蓝".equals(text(person, R.id.tv_name))
                && list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Author type "1" is shown as 个人.
        assertEquals("个人", text(person, R.id.tv_type));
        assertEquals("3", text(person, R.id.tv_attentionQuantity));
        assertEquals("画家", text(person, R.id.tv_introduce));
        // The works list is fetched with the author's id as a filter.
        assertTrue(server.requests().stream().anyMatch(r -> r[0].endsWith("collection_period/public/page_front")
                && r[1].contains("\"authorId\":\"a1\"")));

        person.findViewById(R.id.ll_follow).performClick();
        waitUntil(() -> "取消关注".equals(text(person, R.id.tv_follow)));
        // The follow is stored as exactly one attention record.
        assertEquals(1, server.records("author/attention").size());
    }

    @Test
    public void purchaseResultLeadsToTheMineTabAndBackToTheMarket() throws Exception {
        // Two sell types are seeded in the dictionary; key 1, 拍卖, is the second market tab.
        startServer("{\"dict\":[{\"parentKey\":\"collection.sell.type\",\"key\":\"0\",\"value\":\"一口价\"},"
                + "{\"parentKey\":\"collection.sell.type\",\"key\":\"1\",\"value\":\"拍卖\"}]}");
        // The dictionary must be loaded before any market page is built, since the market's tabs
        // come from it.
        loadDictionary();
        // With no market open, 继续竞拍 starts one on 拍卖.
        HomeObjectBuyResultAct alone = launch(HomeObjectBuyResultAct.class, new Intent().putExtra("dataSign", "auction"));
        // With no market open, the result page starts a new one.
        alone.findViewById(R.id.ll_finish).performClick();
        // The started intent is launched to check that the new market opens on tab 1.
        MarketActivity started = launch(MarketActivity.class, waitForStartedActivity());
        assertEquals(1, ((TabLayout) started.findViewById(R.id.tl)).getSelectedTabPosition());

        // A market is opened first so that the next result page sits above an existing one.
        MarketActivity market = launch(MarketActivity.class, null);
        HomeObjectBuyResultAct auction = launch(HomeObjectBuyResultAct.class, new Intent().putExtra("dataSign", "auction"));
        assertEquals("继续竞拍", text(auction, R.id.ll_finish));
        auction.findViewById(R.id.ll_finish).performClick();
        // The market under the result page comes back (one task holds one market), on 拍卖.
        Intent again = waitForStartedActivity();
        // MarketActivity is declared singleTask, so the started intent targets the market already
        // running.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, market.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        // The check is made on the earlier market instance, not on a new one.
        assertEquals(1, ((TabLayout) market.findViewById(R.id.tl)).getSelectedTabPosition());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The period_cr result shows the rush-buy title and a 继续购买 button.
        HomeObjectBuyResultAct result = launch(HomeObjectBuyResultAct.class, new Intent().putExtra("dataSign", "period_cr"));
        assertEquals("抢购成功", text(result, R.id.tv_title));
        assertEquals("继续购买", text(result, R.id.ll_finish));
        result.findViewById(R.id.ll_mine).performClick();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // Going to Mine also finishes the result page.
        assertTrue(result.isFinishing());
        // The user fragment must be visible, not only added, for the Mine tab to count as shown.
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AMainUserFragment2 && f.isVisible()));
    }

    /**
     * Every dialog shown so far is scanned, but only one still showing can match, so a dismissed
     * dialog with the same text does not count.
     */
    private boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search of the view tree; contentEquals compares the full text, so a partial
     * match does not count.
     */
    private boolean find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
