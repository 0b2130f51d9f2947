/*
 * Exercises screens that are only started directly here: the search-results page with its level
 * filter dialog, and the recommend and following tabs hosted in a bare FragmentActivity. Each test
 * seeds the server with JSON record lists keyed by name. Because loading is asynchronous, each
 * test waits on adapter data or row counts, then checks view visibility and the requests or
 * records the server kept.
 */
package com.alnoren.meta.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home.SearchDetailAc;
import com.alnoren.meta.module.home.fragment.HomeAttentionFragment;
import com.alnoren.meta.module.home.fragment.HomeRecommendFragment;
import com.alnoren.meta.module.home.fragment.SearchOnePriceFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Legacy search results with the level filter, legacy recommend and following tabs (whose
 * lists hold only the followed users' items): no screen opens them, so they are started directly.
 */
public class HomeUnreachedTest extends AppTestBase {

    /**
     * Counts the adapter's backing data list rather than the rows laid out, so it reflects
     * everything loaded. It casts to BaseQuickAdapter, so callers must first check that an adapter
     * is set.
     */
    private static int dataCount(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    @Test
    public void searchResultsFilterByLevel() throws Exception {
        // Three buyout products: b1 and b2 are named 星河 with levelType 0 and 1, and b3 is named 月影
        // with levelType 1. Searching 星河 yields two products, and filtering by level key 1 should
        // leave only b2, hence the count of 1 awaited later.
        startServer("{\"dict\":[{\"parentKey\":\"collection.leveltype\",\"type\":\"1\",\"key\":\"0\",\"value\":\"普通\"},"
                + "{\"parentKey\":\"collection.leveltype\",\"type\":\"1\",\"key\":\"1\",\"value\":\"稀有\"}],"
                + "\"buyout_products\":[{\"id\":\"b1\",\"name\":\"星河\",\"levelType\":\"0\",\"collectionDetailRes\":{\"name\":\"星河\",\"levelType\":\"0\"}},"
                + "{\"id\":\"b2\",\"name\":\"星河\",\"levelType\":\"1\",\"collectionDetailRes\":{\"name\":\"星河\",\"levelType\":\"0\"}},"
                + "{\"id\":\"b3\",\"name\":\"月影\",\"levelType\":\"1\",\"collectionDetailRes\":{\"name\":\"月影\",\"levelType\":\"0\"}}]}");
        SearchDetailAc page = launch(SearchDetailAc.class, new Intent().putExtra("dataSign", "星河"));
        // The one-price results fragment is found by type among the activity's fragments; get()
        // throws if none is attached.
        Fragment once = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchOnePriceFragment).findFirst().get();
        RecyclerView list = once.getView().findViewById(R.id.rv);
        // The adapter null check comes first because dataCount casts and reads the adapter
        // directly.
        waitUntil(() -> list.getAdapter() != null && dataCount(list) == 2);

        page.findViewById(R.id.fl_shaixuan).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView levels = filter.findViewById(R.id.rv_level_type);
        // Both the adapter count and the child count are awaited, so getChildAt(1) below has a
        // laid-out row to click.
        waitUntil(() -> levels.getAdapter().getItemCount() == 2 && levels.getChildCount() == 2);
        filter.findViewById(R.id.btn_confirm).performClick();
        // With no level picked, confirm is refused with a toast and the dialog stays open.
        assertEquals("请选择等级分类", ShadowToast.getTextOfLatestToast());
        assertTrue(filter.isShowing());

        // The second row matches the second dictionary entry, key 1 (稀有).
        levels.getChildAt(1).performClick();
        filter.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> dataCount(list) == 1);
        // Some page_front request must have carried both levelType 1 and the keyword 星河.
        assertTrue(server.requests().stream().anyMatch(r -> r[0].endsWith("buyout_products/public/page_front")
                && r[1].contains("\"levelType\":\"1\"") && r[1].contains("星河")));
    }

    /**
     * Builds and sets up a plain FragmentActivity, applying the app theme before setup so the
     * fragment's themed attributes resolve. commitNow adds the fragment to android.R.id.content
     * synchronously, so getView() is non-null when this returns.
     */
    private <T extends Fragment> T host(T fragment) {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class);
        c.get().setTheme(R.style.AppTheme);
        c.setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void recommendTabShowsKolsChallengesMomentsAndPackages() throws Exception {
        startServer("{\"user_node_level\":[{\"userId\":\"k1\",\"nickname\":\"大V一\",\"location\":\"1\"},{\"userId\":\"k2\",\"nickname\":\"大V二\",\"location\":\"1\"}],"
                + "\"cnavigate\":[{\"type\":\"app_banner\",\"location\":\"0\",\"name\":\"b\",\"pic\":\"b.png\"}],"
                + "\"challenge\":[{\"id\":\"h1\",\"name\":\"挑战一\"},{\"id\":\"h2\",\"name\":\"挑战二\"}],"
                + "\"buyout_products\":[{\"id\":\"m1\",\"collectionDetailRes\":{\"name\":\"甲\",\"levelType\":\"0\"}},{\"id\":\"m2\",\"collectionDetailRes\":{\"name\":\"乙\",\"levelType\":\"0\"}}],"
                + "\"collection_pack\":[{\"id\":\"g1\",\"name\":\"包一\"},{\"id\":\"g2\",\"name\":\"包二\"}]}");
        HomeRecommendFragment tab = host(HomeRecommendFragment.getInstance());
        View root = tab.getView();
        RecyclerView moment = root.findViewById(R.id.rvMoment);
        RecyclerView pack = root.findViewById(R.id.rvPackage);
        RecyclerView challenge = root.findViewById(R.id.rvChallenge);
        // The expected counts follow the seed: two ll_user children for the two user_node_level
        // entries, and two data items each in the moment, package and challenge lists.
        waitUntil(() -> ((ViewGroup) root.findViewById(R.id.ll_user)).getChildCount() == 2
                && dataCount(moment) == 2 && dataCount(pack) == 2 && dataCount(challenge) == 2);
        // The banner card and the moment section are visible once their data has arrived.
        assertEquals(View.VISIBLE, root.findViewById(R.id.cv_banner).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_moment).getVisibility());
    }

    @Test
    public void followingTabRecommendsUsersWhenNoneFollowedThenShowsTheFollowedUsersItems() throws Exception {
        // u1 is the signed-in user, and u2 and u3 are the other users. Each of them owns one
        // challenge and one moment, but only u3 owns a pack, so after following u2 alone the packs
        // section must be gone.
        startServer("{\"user\":[{\"id\":\"u1\",\"token\":\"t1\",\"nickname\":\"我\"},"
                + "{\"id\":\"u2\",\"nickname\":\"画家\",\"introduce\":\"画画\"},{\"id\":\"u3\",\"nickname\":\"乐手\"}],"
                + "\"user_node_level\":[{\"userId\":\"u2\",\"nickname\":\"画家\"},{\"userId\":\"u3\",\"nickname\":\"乐手\"}],"
                + "\"challenge\":[{\"id\":\"h1\",\"userId\":\"u2\",\"name\":\"挑战一\"},{\"id\":\"h2\",\"userId\":\"u3\",\"name\":\"挑战二\"}],"
                + "\"buyout_products\":[{\"id\":\"m1\",\"userId\":\"u2\",\"collectionDetailRes\":{\"name\":\"甲\",\"levelType\":\"0\"}},"
                + "{\"id\":\"m2\",\"userId\":\"u3\",\"collectionDetailRes\":{\"name\":\"乙\",\"levelType\":\"0\"}}],"
                + "\"collection_pack\":[{\"id\":\"g1\",\"userId\":\"u3\",\"name\":\"包一\"}]}");
        // Signs in as u1 before the tab is hosted, so the tab's first load already sees a user.
        signIn("u1", "t1");
        HomeAttentionFragment tab = host(HomeAttentionFragment.getInstance());
        View root = tab.getView();
        RecyclerView users = root.findViewById(R.id.rvUser);
        // the others, not me
        waitUntil(() -> users.getAdapter().getItemCount() == 2 && users.getChildCount() == 2);
        // While nothing is followed, ll_none is shown and layoutSign is gone.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_none).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layoutSign).getVisibility());
        // The first recommended row is 画家 (u2); the waits below expect the tab to switch to u2's
        // content.
        users.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        // 画家's card, challenge and moment; 乐手's are not shown, nor the packs section
        RecyclerView challenges = root.findViewById(R.id.rvChallenge);
        RecyclerView moments = root.findViewById(R.id.rvMoment);
        // Every condition is awaited together because the sections fill separately; each adapter
        // is checked for null before it is counted.
        waitUntil(() -> ((ViewGroup) root.findViewById(R.id.ll_user)).getChildCount() == 1 && challenges.getAdapter() != null
                && count(challenges) == 1 && moments.getAdapter() != null && count(moments) == 1
                && root.findViewById(R.id.ll_package).getVisibility() == View.GONE);
        assertEquals(View.GONE, root.findViewById(R.id.ll_none).getVisibility());
        // The first stored follow record names u2 as targetId.
        assertEquals("u2", server.records("user_relation/followForumUser").get(0).get("targetId"));
    }
}
