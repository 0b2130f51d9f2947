/*
 * Shared helpers for the market tests on top of AppTestBase. ME seeds a buyer with a trade
 * password, a seller, a CNY account and dictionary entries, and moment() builds the record nested
 * in sales. startSignedIn seeds the server and signs in the buyer, so every test starts from it.
 * Request helpers scan the server's log of path and body pairs by path suffix. The view helpers
 * search depth-first for visible text, or for an input, in activities and dialogs.
 */
package com.alnoren.meta.market;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnoren.meta.AppTestBase;

import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers of the market tests: finding texts and lists on screens and in dialogs.
 */
public abstract class MarketTestBase extends AppTestBase {

    /** A seeded user signed in, with a trade password and a CNY balance. */
    protected static final String ME = "\"user\":[{\"id\":\"u1\",\"token\":\"tk1\",\"mobile\":\"13800000001\",\"nickname\":\"买家\","
            + "\"tradePwd\":\"123456\",\"identifyStatus\":\"1\",\"inviteCode\":\"888888\"},"
            + "{\"id\":\"u2\",\"nickname\":\"卖家\",\"mobile\":\"13800000002\"}],"
            + "\"account\":[{\"userId\":\"u1\",\"currency\":\"CNY\",\"availableAmount\":\"500.00\",\"frozenAmount\":\"0\"}],"
            + "\"dict\":[{\"parentKey\":\"collection.leveltype\",\"key\":\"0\",\"value\":\"普通\"},"
            + "{\"parentKey\":\"collection.leveltype\",\"key\":\"1\",\"value\":\"稀有\"},"
            + "{\"parentKey\":\"collection.sell.type\",\"key\":\"0\",\"value\":\"一口价\"},"
            + "{\"parentKey\":\"collection.sell.type\",\"key\":\"1\",\"value\":\"拍卖\"}]";

    /** A moment as the server nests it in a sale (collectionDetailRes). */
    protected static String moment(String name, String level) {
        // The id is "d" plus the name, so two sales of one name share an id: moment("星空", "1")
        // gives id "d星空", level "1" and files f/星空1.png and f/星空2.png.
        return "{\"id\":\"d" + name + "\",\"name\":\"" + name + "\",\"coverFileUrl\":\"c/" + name + ".png\",\"fileType\":\"0\","
                + "\"levelType\":\"" + level + "\",\"categoryName\":\"分类\",\"author\":\"作者\",\"content\":\"简介\",\"introduce\":\"介绍\","
                + "\"contractToken\":{\"contractAddress\":\"0xabc\",\"contractTokenType\":\"ERC721\",\"contractChain\":\"链\"},"
                + "\"fileList\":[{\"type\":\"0\",\"address\":\"f/" + name + "1.png\"},{\"type\":\"0\",\"address\":\"f/" + name + "2.png\"}]}";
    }

    protected void startSignedIn(String moreSeed) throws Exception {
        // An empty moreSeed gives just {ME}; otherwise a comma joins the two parts. The token tk1
        // matches the one ME gives u1.
        startServer("{" + ME + (moreSeed.isEmpty() ? "" : "," + moreSeed) + "}");
        signIn("u1", "tk1");
    }

    protected int requestsTo(String path) {
        int n = 0;
        for (String[] r : server.requests()) {
            // Matching is by suffix, so "auction_product" also counts requests to
            // auction_products/public/auction_product.
            if (r[0].endsWith(path)) {
                n++;
            }
        }
        return n;
    }

    protected String lastBody(String path) {
        // The last matching request wins; the result is null when none matched, which tests use to
        // wait for a first request.
        String body = null;
        for (String[] r : server.requests()) {
            if (r[0].endsWith(path)) {
                body = r[1];
            }
        }
        return body;
    }

    protected static TextView text(Activity activity, String text) {
        // Searches the whole window, including views outside the content layout.
        return find(activity.getWindow().getDecorView(), text);
    }

    protected static TextView dialogText(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs are skipped, and the first shown dialog holding the text wins.
            TextView found = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static TextView find(View view, String text) {
        // A match needs the text as a substring and the view shown, meaning it and all its
        // ancestors are visible and attached, so hidden pages cannot match. The search is
        // pre-order and returns the first hit.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The EditText in this view (the trade password's input). */
    protected static EditText edit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The loop condition fails at once for a view that is not a group, so such a view yields
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
