/*
 * Covers collection sets: the list of sets owned by u1, a set's detail with its collections and
 * the owner's edit entry, and creating a set through a separate picker screen. Screens are chained
 * by passing each started intent to launch, so the dataSign extras carry ids from one screen to
 * the next. The tall screen qualifier gives the lists room to lay out their rows for getChildAt.
 */
package com.alnoren.meta.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.library.LibraryGatherActivity;
import com.alnoren.meta.module.library.LibraryGatherCreateActivity;
import com.alnoren.meta.module.library.LibraryGatherDetailActivity;
import com.alnoren.meta.module.library.LibraryGatherMomentActivity;
import com.alnoren.meta.module.library.LibraryMomentDetailActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Collection sets: the list and a set's detail, creating a set. */
@Config(qualifiers = "w360dp-h2000dp")
public class LibraryGatherTest extends LibraryTestBase {

    /**
     * Three sets: g1 and g2 belong to u1 and g3 to u2, so the list shows two rows. g1 carries the
     * detail fields and two collections, m1 and m2, while g2 has only a quantity of 5.
     */
    static final String SETS = "\"collection_category\":["
            + "{\"id\":\"g1\",\"userId\":\"u1\",\"name\":\"山水集\",\"imageUrl\":\"g1.png\",\"content\":\"山和水\",\"quantity\":2,"
            + "\"collectCount\":7,\"avgPrice\":\"15.00\",\"offerCount\":3,"
            + "\"user\":{\"nickname\":\"Alice\",\"photo\":\"a.png\",\"memberName\":\"黄金会员\",\"introduce\":\"爱收藏\"},"
            + "\"collectionPageRes\":[" + moment("m1", "u1", "0", "山", "1") + "," + moment("m2", "u1", "0", "水", "1") + "]},"
            + "{\"id\":\"g2\",\"userId\":\"u1\",\"name\":\"人物集\",\"quantity\":5},"
            + "{\"id\":\"g3\",\"userId\":\"u2\",\"name\":\"别人的集\",\"quantity\":1}]";

    @Test
    public void setsListOpensADetailWithItsCollectionsAndTheOwnersEditButton() throws Exception {
        start("", SETS);
        LibraryGatherActivity sets = launch(LibraryGatherActivity.class, null);
        RecyclerView rv = sets.findViewById(R.id.rv);
        // Two rows, because u2's set g3 is left out.
        waitForRows(rv, 2);
        assertEquals("山水集", text(rv.getChildAt(0), R.id.tv_name));
        // The second row is g2, and its quantity of 5 is shown with the 包含： prefix.
        assertEquals("包含：5个藏品", text(rv.getChildAt(1), R.id.tv_quantity));
        assertEquals("新增", text(sets, R.id.tv_top_right));
        rv.getChildAt(0).performClick();

        // The intent started by the row click is launched as the detail screen for g1.
        LibraryGatherDetailActivity detail = launch(LibraryGatherDetailActivity.class, waitForStartedActivity());
        waitUntil(() -> "山水集".equals(text(detail, R.id.tv_name)));
        // Both the set's content and the owner's introduce are shown with the 简介： prefix.
        assertEquals("简介：山和水", text(detail, R.id.tv_content));
        assertEquals("15.00", text(detail, R.id.tv_avg_price));
        assertEquals("黄金会员", text(detail, R.id.tv_level));
        assertEquals("简介：爱收藏", text(detail, R.id.tv_intro));
        // The set's owner sees 编辑 in the top-right slot.
        assertEquals("编辑", text(detail, R.id.tv_top_right));
        RecyclerView grid = detail.findViewById(R.id.rv);
        waitForRows(grid, 2);
        // Tapping the second grid cell opens m2's detail, with m2 as dataSign.
        grid.getChildAt(1).performClick();
        Intent moment = waitForStartedActivity();
        assertEquals(LibraryMomentDetailActivity.class.getName(), moment.getComponent().getClassName());
        assertEquals("m2", moment.getStringExtra("dataSign"));
        // ll_right holds the top-right action; on the detail it opens the create screen with g1 as
        // dataSign.
        detail.findViewById(R.id.ll_right).performClick();
        Intent edit = waitForStartedActivity();
        assertEquals(LibraryGatherCreateActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("g1", edit.getStringExtra("dataSign"));
    }

    @Test
    public void newSetTakesNameCoverTextAndPickedCollections() throws Exception {
        // Four collections: three are owned by u1 and m9 by u2, so the picker offers three.
        start("", "\"collection\":[" + moment("m1", "u1", "0", "山", "1") + "," + moment("m2", "u1", "0", "水", "1") + ","
                + moment("m3", "u1", "0", "云", "1") + "," + moment("m9", "u2", "0", "别人的", "1") + "]");
        LibraryGatherActivity sets = launch(LibraryGatherActivity.class, null);
        // On the list, the top-right action opens the create screen.
        sets.findViewById(R.id.ll_right).performClick();
        LibraryGatherCreateActivity create = launch(LibraryGatherCreateActivity.class, waitForStartedActivity());
        edit(create.getWindow().getDecorView(), R.id.edt_name).setText("我的新集");
        picked("moment_pub_cover", picture("cover"));
        edit(create.getWindow().getDecorView(), R.id.edt_content).setText("新集简介");
        create.findViewById(R.id.ll_moment).performClick();

        LibraryGatherMomentActivity picker = launch(LibraryGatherMomentActivity.class, waitForStartedActivity());
        RecyclerView choices = picker.findViewById(R.id.rv);
        waitForRows(choices, 3);
        // Rows 0 and 2 select m1 and m3, and the confirm label then counts 2.
        choices.getChildAt(0).performClick();
        choices.getChildAt(2).performClick();
        assertEquals("确定(已选中2个)", text(picker, R.id.btn_confirm));
        picker.findViewById(R.id.btn_confirm).performClick();
        // Confirming finishes the picker, and its picks show up as two rows in rv_moment on the
        // create screen.
        assertTrue(picker.isFinishing());
        RecyclerView chosen = create.findViewById(R.id.rv_moment);
        waitForRows(chosen, 2);

        create.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> tipShown("创建成功"));
        Map<String, Object> set = last("collection_category");
        assertEquals("我的新集", set.get("name"));
        assertEquals("新集简介", set.get("content"));
        // collectionIdList keeps the picked order, m1 then m3.
        assertEquals(List.of("m1", "m3"), set.get("collectionIdList"));
        // The cover was uploaded, so imageUrl points at the test server.
        assertTrue(String.valueOf(set.get("imageUrl")).startsWith(server.baseUrl()));
        letTipsClose();
        assertTrue(create.isFinishing());
    }

    @Test
    public void pickerOpenedAgainStartsFromTheCurrentPicks() throws Exception {
        start("", "\"collection\":[" + moment("m1", "u1", "0", "山", "1") + "," + moment("m2", "u1", "0", "水", "1") + "]");
        // Launched with no intent, so the screen starts as a new set.
        LibraryGatherCreateActivity create = launch(LibraryGatherCreateActivity.class, null);
        RecyclerView chosen = create.findViewById(R.id.rv_moment);
        // Two rounds, each of which reopens the picker. The label must count the picks made so far
        // (0 in the first round, 1 in the second), then the row at index pick is added, so
        // rv_moment grows to pick + 1 rows.
        for (int pick = 0; pick < 2; pick++) {
            create.findViewById(R.id.ll_moment).performClick();
            LibraryGatherMomentActivity picker = launch(LibraryGatherMomentActivity.class, waitForStartedActivity());
            RecyclerView choices = picker.findViewById(R.id.rv);
            waitForRows(choices, 2);
            assertEquals("确定(已选中" + pick + "个)", text(picker, R.id.btn_confirm));
            choices.getChildAt(pick).performClick();
            picker.findViewById(R.id.btn_confirm).performClick();
            waitForRows(chosen, pick + 1);
        }
    }
}
