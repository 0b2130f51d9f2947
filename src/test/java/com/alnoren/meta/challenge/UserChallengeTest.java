package com.alnoren.meta.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home.challenge.HomeChallengeActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The user challenges (H11a-h): list, KOL lists, detail and join, finish and claim, reward detail,
 * mine, joined, create.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class UserChallengeTest extends AppTestBase {

    private static final String CH1 = "{\"id\":\"c1\",\"name\":\"收集挑战一\",\"joinStatus\":\"0\",\"status\":\"3\",\"totalCollectNum\":\"3\","
            + "\"endSeconds\":3600,\"myCollectRate\":\"0\",\"tagList\":[{\"type\":\"0\",\"name\":\"热门\"}]}";
    private static final String CH2 = "{\"id\":\"c2\",\"name\":\"收集挑战二\",\"joinStatus\":\"2\",\"status\":\"3\",\"totalCollectNum\":\"4\","
            + "\"myCollectNum\":\"1\",\"myCollectRate\":\"0.25\",\"joinRecordId\":\"r2\",\"endSeconds\":600}";

    @Test
    public void listShowsChallengesByJoinStatusAndOpensDetail() throws Exception {
        startServer("{\"challenge\":[" + CH1 + "," + CH2 + "],"
                + "\"cnavigate\":[{\"type\":\"app_banner\",\"location\":\"1\",\"name\":\"b1\",\"pic\":\"b1.png\",\"url\":\"x\"}]}");
        Activity act = Robolectric.buildActivity(HomeChallengeActivity.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.rv);
        try { waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2); } catch (AssertionError e) {
            System.out.println("DBG adapter=" + rv.getAdapter() + " count=" + (rv.getAdapter()==null?-1:rv.getAdapter().getItemCount()) + " children=" + rv.getChildCount() + " w=" + rv.getWidth()+" h="+rv.getHeight());
            for (String[] r : server.requests()) System.out.println("DBG req " + r[0] + " " + r[1]);
            throw e; }
        assertEquals("收集挑战一", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("收集3个藏品可获得奖励", text(rv.getChildAt(0), R.id.tv_info1));
        assertEquals("热门", text(rv.getChildAt(0), R.id.tv_tag1));
        assertEquals("1/4", text(rv.getChildAt(1), R.id.tv_info2));
        assertEquals("参与编号：r2", text(rv.getChildAt(1), R.id.tv_record));
        rv.getChildAt(1).performClick();
        Intent next = waitForStartedActivity();
        assertEquals(HomeChallengeDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
