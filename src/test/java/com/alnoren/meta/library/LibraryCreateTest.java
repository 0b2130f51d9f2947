/*
 * Runs the two ViewPager wizards of the library module. Minting uploads a cover and two pictures,
 * derives the storage fee from the quantity and pays it from the balance. Importing looks up an
 * external token by contract address and token id, shows its files, then takes a cover and a
 * level. Each test ends by reading the last record the server stored and checking its fields.
 */
package com.alnoren.meta.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoren.meta.R;
import com.alnoren.meta.module.library.LibraryMomentCreateActivity;
import com.alnoren.meta.module.library.LibraryMomentImportActivity;
import com.alnoren.meta.module.library.LibraryMomentImportAddressActivity;
import com.alnoren.meta.module.market.MarketPayActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Minting a collection and importing an external NFT. */
public class LibraryCreateTest extends LibraryTestBase {

    /**
     * Seeded system settings: a maximum file size of 10, the chain name shown in step two, and a
     * per-copy storage fee of 2.50 that step two multiplies by the quantity.
     */
    static final String CONFIG = "{\"type\":\"system\",\"key\":\"system_nft_file_max_size\",\"value\":\"10\"},"
            + "{\"type\":\"system\",\"key\":\"system_chain_type\",\"value\":\"以太坊\"},"
            + "{\"type\":\"system\",\"key\":\"pre_file_storage_fee\",\"value\":\"2.50\"}";

    /**
     * Waits until the pager has an adapter and index is the current item, then until the fragment
     * at that position in the manager's list has a view. It relies on the fragment list being in
     * pager order.
     */
    private View page(android.app.Activity host, int index) {
        ViewPager vp = host.findViewById(R.id.vp);
        waitUntil(() -> vp.getAdapter() != null && vp.getCurrentItem() == index);
        List<Fragment> pages = ((androidx.fragment.app.FragmentActivity) host).getSupportFragmentManager().getFragments();
        // A fragment's view can arrive after the page switch, so the view is awaited separately.
        waitUntil(() -> pages.get(index).getView() != null);
        return pages.get(index).getView();
    }

    @Test
    public void mintingUploadsCoverAndPicturesChecksTheSizeAndPaysTheFee() throws Exception {
        start(CONFIG, "");
        loadDictionary();
        LibraryMomentCreateActivity create = launch(LibraryMomentCreateActivity.class, null);
        View step1 = page(create, 0);
        edit(step1, R.id.edt_name).setText("晨光");
        picked("moment_pub_cover", picture("cover"));
        RecyclerView levels = step1.findViewById(R.id.rv_level_type);
        waitForRows(levels, 2);
        // The second level row; step two shows it as 稀有 and the order stores it as levelType 1.
        levels.getChildAt(1).performClick();
        ((RecyclerView) step1.findViewById(R.id.rv_type)).getChildAt(0).performClick();
        picked("moment_pub_pic_add", picture("a"), picture("b"));
        RecyclerView content = step1.findViewById(R.id.rv_content);
        waitForRows(content, 3);
        edit(step1, R.id.edt_content).setText("清晨的光");
        // tv_limit counts the four characters of 清晨的光 against the limit of 200.
        assertEquals("4/200", text(step1, R.id.tv_limit));
        step1.findViewById(R.id.btn_confirm).performClick();

        View step2 = page(create, 1);
        assertEquals("晨光", text(step2, R.id.tv_name));
        assertEquals("稀有", text(step2, R.id.tv_type));
        assertEquals("以太坊", text(step2, R.id.tv_chain));
        assertEquals("2.50", text(step2, R.id.tv_fee));
        edit(step2, R.id.edt_total_quantity).setText("3");
        // The fee follows the quantity: 3 copies times the 2.50 per-copy fee from CONFIG gives
        // 7.50.
        assertEquals("7.50", text(step2, R.id.tv_fee));
        step2.findViewById(R.id.btn_confirm).performClick();
        Intent pay = waitForStartedActivity();
        assertEquals(MarketPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("create", pay.getStringExtra("dataSign"));
        // Pays from a balance of 1000.00, which must end in 支付成功.
        assertEquals("支付成功", payFromBalance(pay, "1000.00"));

        Map<String, Object> order = last("pay_record");
        assertEquals("collection/create", order.get("route"));
        assertEquals("7.50", order.get("amount"));
        assertEquals("晨光", order.get("name"));
        assertEquals("1", order.get("levelType"));
        assertEquals("0", order.get("fileType"));
        // The cover was uploaded first, so its stored URL points at the test server.
        assertTrue(String.valueOf(order.get("coverFileUrl")).startsWith(server.baseUrl()));
        assertEquals(2, ((List<?>) order.get("fileList")).size());
        // Three PUT uploads: the cover and the two pictures.
        assertEquals(3, server.requests().stream().filter(r -> "PUT".equals(r[1])).count());
        assertTrue(create.isFinishing());

        // The minted collection is in 我的藏品.
        RecyclerView mine = page(libraryTab(), 0);
        waitForRows(mine, 1);
        // The first row of that page shows the minted name.
        assertEquals("晨光", text(mine.getChildAt(0), R.id.tv));
    }

    @Test
    public void importAnalysesTheTokenThenImportsItWithACoverAndRarity() throws Exception {
        // u1 holds two tokens. The lookup must pick the one matching both 0xEXT and token 5, not
        // 0xOTHER; that token's two files are type 1.
        start("", "\"collection\":[{\"userId\":\"u1\",\"contractAddress\":\"0xOTHER\",\"tokenId\":\"1\",\"name\":\"别的\"},"
                + "{\"userId\":\"u1\",\"contractAddress\":\"0xEXT\",\"tokenId\":\"5\",\"name\":\"外部NFT\",\"content\":\"外部说明\","
                + "\"fileList\":[{\"type\":\"1\",\"address\":\"e1.mp3\"},{\"type\":\"1\",\"address\":\"e2.mp3\"}]}]");
        loadDictionary();
        LibraryMomentImportActivity wizard = launch(LibraryMomentImportActivity.class, null);
        View step1 = page(wizard, 0);
        edit(step1, R.id.edt_address).setText("0xEXT");
        edit(step1, R.id.edt_id).setText("5");
        step1.findViewById(R.id.btn_confirm).performClick();
        // The lookup is confirmed by a tip, which must close before the pager moves on.
        waitUntil(() -> tipShown("解析成功"));
        letTipsClose();

        View step2 = page(wizard, 1);
        assertEquals("外部NFT", text(step2, R.id.tv_name));
        // For type 1 files, the name title reads 音频名称, and the pager holds one page per file, two
        // here.
        assertEquals("音频名称", text(step2, R.id.tv_name_title));
        assertEquals(2, ((ViewPager) step2.findViewById(R.id.vp)).getAdapter().getCount());
        step2.findViewById(R.id.btn_confirm).performClick();

        View step3 = page(wizard, 2);
        picked("moment_import_cover", picture("cover"));
        RecyclerView levels = step3.findViewById(R.id.rv_level_type);
        waitForRows(levels, 2);
        // The first level row, stored as levelType 0.
        levels.getChildAt(0).performClick();
        step3.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> tipShown("导入成功"));
        Map<String, Object> imported = last("collection");
        assertEquals("0xEXT", imported.get("contractAddress"));
        assertEquals("5", imported.get("tokenId"));
        assertEquals("0", imported.get("levelType"));
        // fileType 1 comes from the imported token's files, not from anything typed in the wizard.
        assertEquals("1", imported.get("fileType"));
        assertTrue(String.valueOf(imported.get("coverFileUrl")).startsWith(server.baseUrl()));
        letTipsClose();
        // Once the success tip closes, the wizard starts the collect-address screen and finishes.
        assertEquals(LibraryMomentImportAddressActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }
}
