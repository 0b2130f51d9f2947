/*
 * Drives the two auction screens against records seeded by auctions(), which hold a running lot a1
 * and a lot a2 that has not started yet. The first test takes the older screen through the bond
 * dialog and a balance payment with the trade password. It then reopens the screen and bids at the
 * next price. The second test starts the socket, opens the newer screen and raises the bid one
 * step. It then checks the list's bid count and waits for a socket notice to carry a changed
 * server price onto the screen.
 */
package com.alnoren.meta.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.market.MarketMomentActivity;
import com.alnoren.meta.module.market.MarketMomentAuctionActivity;
import com.alnoren.meta.module.market.MarketPayActivity;
import com.alnoren.meta.module.market_n.MarketDetailAuctionActivity;
import com.alnoren.meta.socket.SocketManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Auctions: the older screen with the bond paid before the first bid, and the newer screen
 * whose price follows the bids announced on the socket.
 */
public class MarketAuctionTest extends MarketTestBase {

    /**
     * Builds the seeded JSON fragment, and isPayBond goes only into a1, so "0" makes the older
     * screen ask for the bond first and "1" lets the newer screen bid at once. a1 has currentPrice
     * 50, nextPrice 60 and priceAuction 10, the step. The bid dialog opens at ¥60, and one press
     * of the add button gives 60 + 10 = ¥70.
     */
    static String auctions(String isPayBond) {
        return "\"auction_products\":["
                + "{\"id\":\"a1\",\"collectionId\":\"c1\",\"sellType\":\"1\",\"status\":\"0\",\"remainCountdown\":\"3600\",\"auctionRecordStatus\":\"1\","
                + "\"isPayBond\":\"" + isPayBond + "\",\"bond\":\"5\",\"startPrice\":\"40\",\"currentPrice\":\"50\",\"nextPrice\":\"60\",\"priceAuction\":\"10\","
                + "\"lastUserId\":\"u2\",\"userId\":\"u2\",\"user\":{\"nickname\":\"卖家\"},\"challengeNumber\":0,\"collectionDetailRes\":" + moment("星空", "1") + "},"
                + "{\"id\":\"a2\",\"collectionId\":\"c2\",\"sellType\":\"1\",\"status\":\"-1\",\"startCountdown\":\"600\",\"auctionRecordStatus\":\"0\","
                + "\"isPayBond\":\"0\",\"bond\":\"5\",\"startPrice\":\"40\",\"currentPrice\":\"40\",\"nextPrice\":\"40\",\"priceAuction\":\"10\","
                + "\"userId\":\"u2\",\"user\":{\"nickname\":\"卖家\"},\"collectionDetailRes\":" + moment("海浪", "0") + "}],"
                + "\"member_config\":{\"result\":\"1\"},"
                + "\"config\":[{\"type\":\"put_on\",\"key\":\"put_on_show_flag\",\"value\":\"1\"},"
                + "{\"type\":\"nft\",\"key\":\"system_nft_auction_bond_note\",\"value\":\"保证金须知\"}]";
    }

    /**
     * Each launch carries "a1" as the dataSign extra, so both screens open the running lot rather
     * than a2.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("dataSign", "a1");
    }

    @Test
    public void olderScreenAsksForTheBondThenBids() throws Exception {
        startSignedIn(auctions("0"));
        MarketMomentAuctionActivity auction = launch(MarketMomentAuctionActivity.class, intent(MarketMomentAuctionActivity.class));
        TextView price = auction.findViewById(R.id.tv_currentPrice);
        // Waiting for both the price and the status label means the lot's data has arrived before
        // the bid button is pressed.
        waitUntil(() -> "50".contentEquals(price.getText()) && text(auction, "竞价中") != null);
        auction.findViewById(R.id.ll_bid).performClick();
        waitUntil(() -> dialogText("保证金须知") != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog shows a1's bond of 5.
        assertEquals("5", ((TextView) confirm.findViewById(R.id.tv_bond)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        Intent pay = waitForStartedActivity();
        assertEquals(MarketPayActivity.class.getName(), pay.getComponent().getClassName());
        // The "auction_bond" tag is the kind of payment handed to the pay screen, in place of an
        // order of goods.
        assertEquals("auction_bond", pay.getStringExtra("dataSign"));

        // The bond is paid from the balance; the paid screen then offers the bid.
        MarketPayActivity payPage = launch(MarketPayActivity.class, pay);
        // The balance must be shown before confirming, otherwise the confirm press can come before
        // the account has loaded.
        waitUntil(() -> text(payPage, "可用：¥500.00") != null);
        payPage.findViewById(R.id.btn_confirm).performClick();
        Dialog pwd = waitForDialogWith(R.id.myPV_psw);
        MarketPackTest.edit(pwd.findViewById(R.id.myPV_psw)).setText("123456");
        pwd.findViewById(R.id.tv_confirm).performClick();
        // After the bond is paid, the pay screen finishes and a dialog with a price appears; that
        // dialog is the bid offered at a1's nextPrice.
        waitUntil(() -> payPage.isFinishing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_price) != null);
        assertEquals("¥60", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_price)).getText().toString());
        // Cancelled so no bid is placed here, which keeps the single auction_record checked below
        // down to the reopened screen.
        ShadowDialog.getLatestDialog().cancel();

        // Opened again, the auction knows the bond is paid: the bid opens at once.
        MarketMomentAuctionActivity again = launch(MarketMomentAuctionActivity.class, intent(MarketMomentAuctionActivity.class));
        TextView price2 = again.findViewById(R.id.tv_currentPrice);
        waitUntil(() -> "50".contentEquals(price2.getText()) && text(again, "竞价中") != null);
        again.findViewById(R.id.ll_bid).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_price) != null);
        Dialog bid = ShadowDialog.getLatestDialog();
        assertEquals("¥60", ((TextView) bid.findViewById(R.id.tv_price)).getText().toString());
        bid.findViewById(R.id.btn_confirm).performClick();
        // One bid record on the server and the price moving from 50 to 60 both show the bid went
        // through.
        waitUntil(() -> server.records("auction_record").size() == 1 && "60".contentEquals(price2.getText()));
        assertEquals("a1", server.records("auction_record").get(0).get("productId"));
        // Only the bond has left the balance: 500.00 − 5 = 495.00, and the 60 bid took nothing.
        assertEquals("495.00", server.records("account").get(0).get("availableAmount"));
    }

    @Test
    public void newerScreenBidsAndFollowsTheSocket() throws Exception {
        startSignedIn(auctions("1"));
        // The socket is started before the screen opens, and the end of this test relies on its
        // notices reaching the screen.
        SocketManager.call();
        MarketDetailAuctionActivity auction = launch(MarketDetailAuctionActivity.class, intent(MarketDetailAuctionActivity.class));
        TextView price = auction.findViewById(R.id.tv_currentPrice);
        waitUntil(() -> "50".contentEquals(price.getText()));
        // The step text comes from a1's priceAuction of 10.
        assertNotNull(text(auction, "加价幅度：¥ 10"));
        auction.findViewById(R.id.ll_bid).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_add) != null);
        Dialog bid = ShadowDialog.getLatestDialog();
        bid.findViewById(R.id.tv_add).performClick();
        assertEquals("¥70", ((TextView) bid.findViewById(R.id.tv_price)).getText().toString());
        bid.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> "70".contentEquals(price.getText()));
        // The request body carries the raised price, not the dialog's starting 60.
        assertTrue(lastBody("auction_record/create").contains("\"price\":\"70\""));
        // The auction list counts the accepted bid.
        MarketMomentActivity list = launch(MarketMomentActivity.class, new Intent(RuntimeEnvironment.getApplication(), MarketMomentActivity.class)
                .putExtra("dataSign", "c1").putExtra("dataSign2", "星空").putExtra("dataSign3", 1));
        // The list is opened for collection c1 and counts the one accepted bid.
        waitUntil(() -> text(list, "已出价1次") != null);

        // The server price is changed without any bid, so the screen can reach 90 only through the
        // socket notice.
        server.records("auction_products").get(0).put("currentPrice", "90");
        // The notice is pushed again on every poll, so one that lands before the screen is
        // listening does not stall the test; the loop ends once the price reads 90.
        waitUntil(() -> {
            server.pushSocket("auction_products_add_price.notice", "a1", "1");
            return "90".contentEquals(price.getText());
        });
    }
}
