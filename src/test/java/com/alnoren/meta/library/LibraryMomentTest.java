/*
 * Tests the collection and copy screens of the library module against one seeded dataset:
 * collection m1 with ten copies, four copy records in different states, three fixed-price offers
 * and two chain tokens. Most tests go through open, which starts the server with CONFIG and SEED
 * and launches a screen with one extra. Each test then waits for asynchronous loads before
 * clicking rows, dialog buttons or top-bar entries. Checks cover on-screen text, started intents,
 * toasts, tips and stored server records; the collect-address test also catches an event posted
 * back to the main screen.
 */
package com.alnoren.meta.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.LibraryGatherDetailActivity;
import com.alnoren.meta.module.library.LibraryMomentBidActivity;
import com.alnoren.meta.module.library.LibraryMomentChainActivity;
import com.alnoren.meta.module.library.LibraryMomentChainImageActivity;
import com.alnoren.meta.module.library.LibraryMomentDetailActivity;
import com.alnoren.meta.module.library.LibraryMomentHoldActivity;
import com.alnoren.meta.module.library.LibraryMomentImportAddressActivity;
import com.alnoren.meta.module.library.LibraryMomentModelActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A collection's detail, auction, fixed price, price list, copies by state,
 * one held copy, chain info and the platform's collect address.
 */
public class LibraryMomentTest extends LibraryTestBase {

    /**
     * System settings: a 60-minute auction limit enforced by the auction dialog, the fixed-price
     * note shown in the sale dialog, and the collect address shown with its QR code.
     */
    static final String CONFIG = "{\"type\":\"system\",\"key\":\"system_nft_auction_max_minutes_time\",\"value\":\"60\"},"
            + "{\"type\":\"system\",\"key\":\"system_nft_buy_out_note\",\"value\":\"一口价须知\"},"
            + "{\"type\":\"system\",\"key\":\"system_nft_collect_address\",\"value\":\"0xPLATFORM\"}";
    /**
     * Copies d1 and d2 have status 0, d3 has status 3, and d4 has status 2 with sellType 0. Offers
     * b1 and b2 are on m1 and b3 is on m9, so m1's price list has two entries, with b1 marked as
     * the user's own. Chain tokens exist only for d1 and d2.
     */
    static final String SEED = "\"collection\":[{\"id\":\"m1\",\"userId\":\"u1\",\"name\":\"星空\",\"fileType\":\"0\",\"levelType\":\"1\","
            + "\"status\":\"1\",\"totalQuantity\":10,\"remainQuantity\":3,\"availableSellQuantity\":2,\"content\":\"星空说明\","
            + "\"categoryId\":\"g1\",\"sameProductCount\":\"2\",\"fileList\":[{\"type\":\"0\",\"address\":\"f1.png\"}]},"
            + "{\"id\":\"m2\",\"userId\":\"u1\",\"name\":\"导入中\",\"status\":\"0\",\"remainQuantity\":1,\"availableSellQuantity\":0}],"
            + "\"collection_detail\":[" + copy("d1", "0", "", "") + "," + copy("d2", "0", "", "") + "," + copy("d3", "3", "", "")
            + "," + copy("d4", "2", "0", "r4") + "],"
            + "\"buyout_products\":[" + bid("b1", "m1", "20.00", "1") + "," + bid("b2", "m1", "18.00", "0") + "," + bid("b3", "m9", "1.00", "0") + "],"
            + "\"contract_token\":[{\"collectionDetailId\":\"d1\",\"contractAddress\":\"0xCONTRACT1\",\"tokenId\":\"77\"},"
            + "{\"collectionDetailId\":\"d2\",\"contractAddress\":\"0xCONTRACT2\",\"tokenId\":\"78\"}]";

    /**
     * Builds one collection_detail record for m1, owned by u1, with price 9.00 and owner Alice.
     * Its nested detail is named 星空# plus the id, so copy("d1", ...) is named 星空#d1; only status,
     * sellType and refId vary between calls.
     */
    static String copy(String id, String status, String sellType, String refId) {
        return "{\"id\":\"" + id + "\",\"collectionId\":\"m1\",\"userId\":\"u1\",\"status\":\"" + status + "\",\"sellType\":\""
                + sellType + "\",\"refId\":\"" + refId + "\",\"price\":\"9.00\",\"ownerUser\":{\"nickname\":\"Alice\",\"photo\":\"a.png\"},"
                + "\"collectionDetailRes\":{\"name\":\"星空#" + id + "\",\"collectCount\":4,\"readCount\":5,\"levelType\":\"1\","
                + "\"categoryId\":\"g1\",\"categoryName\":\"我的集\",\"content\":\"星空说明\",\"fileList\":[{\"type\":\"0\",\"address\":\"f1.png\"}]}}";
    }

    /**
     * Builds one buyout_products offer. The offering user's nickname is N plus the offer id, so
     * bid("b1", ...) shows Nb1, and mine fills isOneself.
     */
    static String bid(String id, String collectionId, String price, String mine) {
        return "{\"id\":\"" + id + "\",\"collectionId\":\"" + collectionId + "\",\"collectionName\":\"星空\",\"price\":\"" + price
                + "\",\"isOneself\":\"" + mine + "\",\"user\":{\"nickname\":\"N" + id + "\",\"photo\":\"p.png\"}}";
    }

    /**
     * Seeds the server with CONFIG and SEED, then launches type with one extra. An Integer value
     * is put as an int extra and any other value is cast to String, which throws
     * ClassCastException for other types.
     */
    private <T extends android.app.Activity> T open(Class<T> type, String extra, Object value) throws Exception {
        start(CONFIG, SEED);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        if (value instanceof Integer) intent.putExtra(extra, (Integer) value);
        else intent.putExtra(extra, (String) value);
        return launch(type, intent);
    }

    @Test
    public void detailShowsTheCollectionAndOpensItsCopiesAndItsSet() throws Exception {
        LibraryMomentDetailActivity detail = open(LibraryMomentDetailActivity.class, "dataSign", "m1");
        waitUntil(() -> "星空".equals(text(detail, R.id.tv_name)));
        // fileType 0 is shown as 图片.
        assertEquals("图片", text(detail, R.id.tv_file_type));
        // 共10份 comes from totalQuantity, and 2份 on the next line from availableSellQuantity.
        assertEquals("共10份", text(detail, R.id.tv_total_quantity));
        assertEquals("2份", text(detail, R.id.tv_available_sell_quantity));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_auction).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_import).getVisibility());
        // The banner fragment is added to fl_banner asynchronously.
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fl_banner) != null);
        detail.findViewById(R.id.ll_type).performClick();
        Intent copies = waitForStartedActivity();
        assertEquals(LibraryMomentModelActivity.class.getName(), copies.getComponent().getClassName());
        assertEquals("m1", copies.getStringExtra("dataSign"));
        detail.findViewById(R.id.ll_gather).performClick();
        // m1's categoryId is g1, and ll_gather opens the set detail.
        assertEquals(LibraryGatherDetailActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void auctionChecksTheMaximumDurationThenPublishes() throws Exception {
        LibraryMomentDetailActivity detail = open(LibraryMomentDetailActivity.class, "dataSign", "m1");
        // isShown also requires every ancestor to be visible, not just the row itself.
        waitUntil(() -> detail.findViewById(R.id.ll_auction).isShown());
        detail.findViewById(R.id.ll_auction).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edt_start_price) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_start_price)).setText("10.5");
        ((EditText) dialog.findViewById(R.id.edt_price_auction)).setText("99");
        // The start time opens a picker dialog; its confirm fills tv_start_time with seconds of
        // 00, as the regex requires.
        dialog.findViewById(R.id.tv_start_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        String start = ((TextView) dialog.findViewById(R.id.tv_start_time)).getText().toString();
        assertTrue(start, start.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        ((EditText) dialog.findViewById(R.id.edt_time_limit)).setText("90");
        // the maximum duration comes with the configuration, asked for when the screen opened
        waitForAnswers();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // 90 minutes exceeds the 60 set in CONFIG, so confirm is refused with this toast.
        assertEquals("最大拍卖时长为60分钟", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_time_limit)).setText("30");
        // A duration of 30 minutes passes, and exactly one auction is stored.
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> server.records("auction_products").size() == 1);
        Map<String, Object> auction = last("auction_products");
        assertEquals("m1", auction.get("collectionDetailId"));
        // startPrice keeps the typed text 10.5.
        assertEquals("10.5", auction.get("startPrice"));
        assertEquals("0", auction.get("bond"));
        // startTime equals the text the dialog showed.
        assertEquals(start, auction.get("startTime"));
        waitUntil(() -> tipShown("发布成功"));
    }

    @Test
    public void fixedPriceSaleShowsOffersAndSells() throws Exception {
        LibraryMomentDetailActivity detail = open(LibraryMomentDetailActivity.class, "dataSign", "m1");
        waitUntil(() -> detail.findViewById(R.id.tv_sale).isShown());
        // the note comes with the configuration, asked for when the screen opened
        waitForAnswers();
        detail.findViewById(R.id.tv_sale).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edt_price) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 已有2人出价 reflects m1's sameProductCount of 2.
        assertEquals("已有2人出价", ((TextView) dialog.findViewById(R.id.tv_sameProductCount)).getText().toString());
        assertEquals("一口价须知", ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edt_price)).setText("12.34");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Three offers were seeded, so a fourth record means the sale was stored.
        waitUntil(() -> server.records("buyout_products").size() == 4);
        assertEquals("12.34", last("buyout_products").get("price"));
        assertEquals("m1", last("buyout_products").get("collectionDetailId"));
        waitUntil(() -> tipShown("售卖成功"));
    }

    @Test
    public void priceListOfTheSameProductSortsByPrice() throws Exception {
        LibraryMomentDetailActivity detail = open(LibraryMomentDetailActivity.class, "dataSign", "m1");
        waitUntil(() -> detail.findViewById(R.id.tv_sale).isShown());
        detail.findViewById(R.id.tv_sale).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cd_list) != null);
        // cd_list in the sale dialog opens the offer list.
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_list).performClick();
        LibraryMomentBidActivity bids = launch(LibraryMomentBidActivity.class, waitForStartedActivity());
        RecyclerView rv = bids.findViewById(R.id.rv);
        // Two rows, because b1 and b2 belong to m1 and b3 to m9.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        assertEquals("20.00", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("Nb1", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // b1 has isOneself 1, so its own-offer marker is visible.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.tv_isOneself).getVisibility());
        assertEquals(View.GONE, bids.findViewById(R.id.ll_btn).getVisibility());
        // Dearer first, then cheaper first, as the list shows them.
        bids.findViewById(R.id.ll_price).performClick();
        // The first sort's answer is awaited before the second tap.
        waitForAnswers();
        bids.findViewById(R.id.ll_price).performClick();
        waitUntil(() -> rv.getChildCount() == 2 && "18.00".contentEquals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_price)).getText()));
        assertEquals("20.00", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void copiesByStateListHeldAndLockedCopies() throws Exception {
        LibraryMomentModelActivity model = open(LibraryMomentModelActivity.class, "dataSign", "m1");
        // The first fragment is the held-copies tab.
        Fragment hold = model.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = hold.getView().findViewById(R.id.rv);
        // Two rows, matching the two status 0 copies, d1 and d2.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        assertEquals("星空#d1", ((TextView) rv.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        // A status 0 copy is shown as 未开售.
        assertEquals("未开售", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        RecyclerView subTabs = hold.getView().findViewById(R.id.rv_tab);
        // The second sub-tab lists the single status 3 copy, d3.
        subTabs.getChildAt(1).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        Intent held = waitForStartedActivity();
        assertEquals(LibraryMomentHoldActivity.class.getName(), held.getComponent().getClassName());
        assertEquals("d3", held.getStringExtra("dataSign"));
    }

    @Test
    public void auctionCopiesOnSaleShowHowTheirAuctionEnded() throws Exception {
        // A single status 2 copy with sellType 1. auctionStatus 1 and currentPrice 12.00 are
        // spliced into its JSON just before the price key.
        start(CONFIG, "\"collection_detail\":[" + copy("d5", "2", "1", "r5").replace("\"price\"", "\"auctionStatus\":\"1\",\"currentPrice\":\"12.00\",\"price\"") + "]");
        LibraryMomentModelActivity model = launch(LibraryMomentModelActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LibraryMomentModelActivity.class).putExtra("dataSign", "m1"));
        ((RecyclerView) model.findViewById(R.id.rv)).getChildAt(1).performClick();
        // The second fragment is the on-sale tab, selected by the tap above.
        View sale = model.getSupportFragmentManager().getFragments().get(1).getView();
        // The tab's first load is awaited before its sub-tab is switched.
        waitForAnswers();
        ((RecyclerView) sale.findViewById(R.id.rv_tab)).getChildAt(1).performClick();
        RecyclerView rv = sale.findViewById(R.id.rv);
        waitUntil(() -> rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.tv_auction_status) != null);
        // auctionStatus 1 is shown as 已流拍, and the price shown is currentPrice 12.00 rather than
        // 9.00.
        assertEquals("已流拍", text(rv.getChildAt(0), R.id.tv_auction_status));
        assertEquals("12.00", text(rv.getChildAt(0), R.id.tv_price));
    }

    @Test
    public void heldCopyShowsOwnerAndIsMarkedReadThenOpensChain() throws Exception {
        LibraryMomentHoldActivity hold = open(LibraryMomentHoldActivity.class, "dataSign", "d1");
        waitUntil(() -> "Alice".equals(text(hold, R.id.tv_nickname)));
        // readCount 5 is shown with a space before 次.
        assertEquals("5 次", text(hold, R.id.tv_read_count));
        // tv_skj shows the copy's categoryName.
        assertEquals("我的集", text(hold, R.id.tv_skj));
        // Opening the copy stores isRead 1 on d1's record.
        waitUntil(() -> "1".equals(server.records("collection_detail").get(0).get("isRead")));
        // The chain row is tapped only after tv_chain is visible.
        waitUntil(() -> hold.findViewById(R.id.tv_chain).getVisibility() == View.VISIBLE);
        hold.findViewById(R.id.ll_chain).performClick();
        Intent chain = waitForStartedActivity();
        assertEquals(LibraryMomentChainActivity.class.getName(), chain.getComponent().getClassName());
        assertEquals("d1", chain.getStringExtra("dataSign"));
    }

    @Test
    public void chainInfoShowsContractAndTokenCopiesAndOpensPictures() throws Exception {
        LibraryMomentChainActivity chain = open(LibraryMomentChainActivity.class, "dataSign", "d2");
        // d2's token record supplies 0xCONTRACT2 and token id 78.
        waitUntil(() -> "0xCONTRACT2".equals(text(chain, R.id.tv_contract_address)));
        assertEquals("78", text(chain, R.id.tv_token_id));
        // Tapping the contract row copies it and shows 复制成功.
        chain.findViewById(R.id.ll_contract_address).performClick();
        assertTrue(tipShown("复制成功"));
        chain.findViewById(R.id.iv3).performClick();
        Intent picture = waitForStartedActivity();
        // The picture screen receives a drawable resource id as an int extra under dataSign.
        assertEquals(R.mipmap.moment_chain_3, picture.getIntExtra("dataSign", 0));
        LibraryMomentChainImageActivity image = launch(LibraryMomentChainImageActivity.class, picture);
        // ll_back finishes the picture screen.
        image.findViewById(R.id.ll_back).performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void collectAddressShowsTextAndQrAndReturnsToTheLibraryTab() throws Exception {
        // open always puts one extra, and this screen is given an empty String.
        LibraryMomentImportAddressActivity address = open(LibraryMomentImportAddressActivity.class, "unused", "");
        waitUntil(() -> "0xPLATFORM".equals(text(address, R.id.tv_address)));
        // A drawable on iv_qr_code shows that the QR image was set.
        assertNotNull(((ImageView) address.findViewById(R.id.iv_qr_code)).getDrawable());
        address.findViewById(R.id.iv_copy).performClick();
        assertTrue(tipShown("复制成功"));
        Events events = new Events();
        // Registered only around the confirm click, so events.last is what that click posted.
        EventBus.getDefault().register(events);
        address.findViewById(R.id.btn_confirm).performClick();
        EventBus.getDefault().unregister(events);
        // getValue1 of the posted event is MODULE_LIBRARY.
        assertEquals(MainActivity.MODULE_LIBRARY, events.last.getValue1());
        assertTrue(address.isFinishing());
    }

    @Test
    public void heldCopyThatDidNotLoadIgnoresTapsOnItsRows() throws Exception {
        // gone matches no copy record, so the screen has no copy loaded.
        LibraryMomentHoldActivity hold = open(LibraryMomentHoldActivity.class, "dataSign", "gone");
        // All answers are in before the taps, so no late load can start an activity afterwards.
        waitForAnswers();
        hold.findViewById(R.id.ll_user).performClick();
        hold.findViewById(R.id.ll_gather).performClick();
        // Neither tap started an activity.
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
