/*
 * Robolectric tests drive the challenge screens against a test server seeded from JSON, then
 * assert on bound row text, the intents each screen starts and the records the server holds
 * afterwards. The shared JSON fragments below are spliced into those payloads, so one change to
 * them can alter several tests. Each test seeds the server, and signs in where it needs to, before
 * building any activity, because the rows appear after setup with no further action. The helpers
 * let a test hold network answers unhandled, find a fragment by type, or advance the main looper's
 * clock.
 */
package com.alnoren.meta.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.alnoren.meta.module.home.challenge.HomeChallengeCreateActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeCreateAwardAct;
import com.alnoren.meta.module.home.challenge.HomeChallengeCreateAwardFrg2;
import com.alnoren.meta.module.home.challenge.HomeChallengeCreateFrg1;
import com.alnoren.meta.module.home.challenge.HomeChallengeCreateFrg2;
import com.alnoren.meta.module.home.challenge.HomeChallengeMomentActivity;
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home.challenge.HomeChallengeActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeAwardDetailAct;
import com.alnoren.meta.module.home.challenge.HomeChallengeDetailActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeFinishActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeJoinActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeMineActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeOfficialActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeTagActivity;

import java.time.Duration;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import zendesk.messaging.MessagingActivity;

/**
 * The user challenges: list, KOL lists, detail and join, finish and claim, reward detail,
 * mine, joined, create.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class UserChallengeTest extends AppTestBase {

    /**
     * A bare key-value fragment, not a whole object, so it is spliced in just after an opening
     * brace; u1 and t1 match the signIn("u1", "t1") calls.
     */
    private static final String USER = "\"user\":[{\"id\":\"u1\",\"token\":\"t1\",\"nickname\":\"小明\"}]";
    /**
     * Not joined (joinStatus 0) with totalCollectNum 3, which the list renders as "收集3个藏品可获得奖励";
     * its single tag's name fills tv_tag1.
     */
    private static final String CH1 = "{\"id\":\"c1\",\"name\":\"收集挑战一\",\"joinStatus\":\"0\",\"status\":\"3\",\"totalCollectNum\":\"3\","
            + "\"endSeconds\":3600,\"myCollectRate\":\"0\",\"tagList\":[{\"type\":\"0\",\"name\":\"热门\"}]}";
    /**
     * Joined (joinStatus 2), with myCollectNum 1 of totalCollectNum 4, so its row reads "1/4", and
     * joinRecordId r2 becomes "参与编号：r2".
     */
    private static final String CH2 = "{\"id\":\"c2\",\"name\":\"收集挑战二\",\"joinStatus\":\"2\",\"status\":\"3\",\"totalCollectNum\":\"4\","
            + "\"myCollectNum\":\"1\",\"myCollectRate\":\"0.25\",\"joinRecordId\":\"r2\",\"endSeconds\":600}";
    /**
     * Two awards: a diamond award of quantity 50, and a physical award with a description and two
     * pictures, which the reward detail test opens by tapping the second row.
     */
    private static final String AWARDS = "\"awardList\":[{\"type\":\"1\",\"quantity\":\"50\",\"name\":\"钻石\"},"
            + "{\"type\":\"2\",\"name\":\"限量T恤\",\"content\":\"纯棉T恤一件\",\"imageUrlList\":[\"a.png\",\"b.png\"]}]";

    /**
     * The payload also carries a banner entry under cnavigate, so the list loads alongside a
     * banner; tapping the joined second row must open the detail screen.
     */
    @Test
    public void listShowsChallengesByJoinStatusAndOpensDetail() throws Exception {
        startServer("{\"challenge\":[" + CH1 + "," + CH2 + "],"
                + "\"cnavigate\":[{\"type\":\"app_banner\",\"location\":\"1\",\"name\":\"b1\",\"pic\":\"b1.png\",\"url\":\"x\"}]}");
        Activity act = Robolectric.buildActivity(HomeChallengeActivity.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.rv);
        // The item count shows the data has arrived, and the child count shows that rows are laid
        // out, which the text reads below need.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        assertEquals("收集挑战一", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("收集3个藏品可获得奖励", text(rv.getChildAt(0), R.id.tv_info1));
        assertEquals("热门", text(rv.getChildAt(0), R.id.tv_tag1));
        assertEquals("1/4", text(rv.getChildAt(1), R.id.tv_info2));
        assertEquals("参与编号：r2", text(rv.getChildAt(1), R.id.tv_record));
        rv.getChildAt(1).performClick();
        assertEquals(HomeChallengeDetailActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    /**
     * Both answers reach the main looper before either is handled, so the list must apply the
     * refresh first and then land c2's update on c2's new position 0.
     */
    @Test
    public void updateAnsweredAfterARefreshThatShortenedTheListLandsOnItsRow() throws Exception {
        startServer("{\"challenge\":[" + CH1 + "," + CH2 + "]}");
        Activity act = Robolectric.buildActivity(HomeChallengeActivity.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // c1 is gone: a pull-to-refresh is answered, then c2's update, before either is handled.
        server.records("challenge").remove(0);
        ((SmartRefreshLayout) act.findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh answer now waits unhandled, so the update event below is posted while the
        // list still holds both rows.
        answeredNotHandled();
        // The challenge_update event names c2 in value1 and starts a second request, whose answer
        // is then held the same way.
        EventBus.getDefault().post(new EventBean().setTag("challenge_update").setValue1("c2"));
        answeredNotHandled();
        // After both answers run, exactly one row must remain and it must show c2.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        assertEquals("收集挑战二", text(rv.getChildAt(0), R.id.tv_name));
    }

    /** Waits until every request is answered, its answer queued on the main looper, not handled. */
    private static void answeredNotHandled() throws Exception {
        // sClient is a private static field, so it is read through reflection, and get(null) takes
        // no instance.
        java.lang.reflect.Field field = RetrofitUtils.class.getDeclaredField("sClient");
        field.setAccessible(true);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
        // A 30-second cap ends the 10 ms polling even if calls are still running, and the method
        // then returns without signalling it.
        long end = System.currentTimeMillis() + 30000;
        while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(10);
    }

    /**
     * Of five challenges, the tag screen shows only those whose userId matches dataSign2 (two for
     * u5), and the official screen shows the three type "1" rows.
     */
    @Test
    public void kolListsShowTheKolsAndTheOfficialChallenges() throws Exception {
        startServer("{\"challenge\":[{\"id\":\"k1\",\"name\":\"粉丝挑战一\",\"userId\":\"u5\",\"type\":\"0\",\"joinStatus\":\"10\"},"
                + "{\"id\":\"k2\",\"name\":\"粉丝挑战二\",\"userId\":\"u5\",\"type\":\"0\",\"joinStatus\":\"10\"},"
                + "{\"id\":\"o1\",\"name\":\"官方挑战一\",\"userId\":\"u6\",\"type\":\"1\",\"joinStatus\":\"10\"},"
                + "{\"id\":\"o2\",\"name\":\"官方挑战二\",\"userId\":\"u6\",\"type\":\"1\",\"joinStatus\":\"13\"},"
                + "{\"id\":\"o3\",\"name\":\"官方挑战三\",\"userId\":\"u6\",\"type\":\"1\",\"joinStatus\":\"0\",\"endSeconds\":60}]}");
        // dataSign sets the screen title and dataSign2 gives the user whose challenges are listed.
        Activity tag = launch(HomeChallengeTagActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeChallengeTagActivity.class)
                .putExtra("dataSign", "真爱粉的挑战").putExtra("dataSign2", "u5"));
        RecyclerView rv = tag.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        assertEquals("真爱粉的挑战", text(tag.getWindow().getDecorView(), R.id.tv_top_title_abs));
        assertEquals("粉丝挑战二", text(rv.getChildAt(1), R.id.tv_name));
        ActivityController<HomeChallengeOfficialActivity> officialScreen = Robolectric.buildActivity(HomeChallengeOfficialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeChallengeOfficialActivity.class).putExtra("dataSign", "官方的挑战")).setup();
        RecyclerView rv2 = officialScreen.get().findViewById(R.id.rv);
        waitUntil(() -> rv2.getAdapter() != null && rv2.getAdapter().getItemCount() == 3 && rv2.getChildCount() == 3);
        // o2 has joinStatus 13, and its row renders "已下架".
        assertEquals("已下架", text(rv2.getChildAt(1), R.id.tv_info));
        // Leaving the screen stops the rows' countdowns.
        TextView second = rv2.getChildAt(2).findViewById(R.id.tv_second);
        // o3 is the only row with endSeconds, so its tv_second is running a countdown when the
        // screen is torn down.
        officialScreen.pause().stop().destroy();
        // The text is captured after destroy, so the 3 seconds of idling below can only change it
        // through a timer that is still alive.
        String shown = second.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, second.getText().toString());
    }

    /**
     * marginAmount 10 renders as "10 元", and progress is myCollectNum/totalCollectNum, here 0/2;
     * the detail lists two collectibles and two awards.
     */
    @Test
    public void detailShowsBondCollectiblesAndRewardsAndJoins() throws Exception {
        startServer("{" + USER + ",\"challenge\":[{\"id\":\"c1\",\"name\":\"收集挑战一\",\"joinStatus\":\"0\",\"status\":\"3\","
                + "\"totalCollectNum\":\"2\",\"myCollectNum\":\"0\",\"myCollectRate\":\"0\",\"marginAmount\":\"10\",\"endSeconds\":3600,"
                + "\"userId\":\"u9\",\"user\":{\"nickname\":\"发起人\"},\"content\":\"集齐两款\",\"tagList\":[],"
                + "\"collectionList\":[{\"id\":\"m1\",\"name\":\"藏品甲\",\"levelType\":\"0\"},{\"id\":\"m2\",\"name\":\"藏品乙\",\"levelType\":\"1\"}]," + AWARDS + "}]}");
        // Signing in before launch is what puts u1 on the join record that is checked below.
        signIn("u1", "t1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeChallengeDetailActivity.class).putExtra("dataSign", "c1");
        Activity act = launch(HomeChallengeDetailActivity.class, intent);
        TextView button = act.findViewById(R.id.btn_confirm);
        // The margin text is the sign that the detail has bound, so the assertions after it read
        // loaded values.
        waitUntil(() -> "10 元".equals(text(act.findViewById(R.id.ll_detail), R.id.tv_marginAmount)));
        assertEquals("参与挑战", button.getText().toString());
        assertEquals("发起人", text(act.findViewById(R.id.ll_detail), R.id.tv_nickname));
        assertEquals("0/2", text(act.findViewById(R.id.ll_detail), R.id.tv_progress));
        assertEquals(2, ((RecyclerView) act.findViewById(R.id.rv_moment)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) act.findViewById(R.id.rv_award)).getAdapter().getItemCount());
        button.performClick();
        // The join goes through a confirm dialog; clicking tv_confirm sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Idling 2 seconds on each poll runs main-looper work that is posted with a delay between
        // checks.
        waitUntil(() -> { idleFor(2); return "参与中".equals(button.getText().toString()); });
        // The join left one challenge_record linking c1 to u1.
        Map<String, Object> record = server.records("challenge_record").get(0);
        assertEquals("c1", record.get("challengeId"));
        assertEquals("u1", record.get("userId"));

        // Opened again, the detail reads the join back from the server.
        Activity again = launch(HomeChallengeDetailActivity.class, intent);
        // The second instance can only show "参与中" if it read the join record back from the server.
        waitUntil(() -> "10 元".equals(text(again.findViewById(R.id.ll_detail), R.id.tv_marginAmount)));
        assertEquals("参与中", text(again.getWindow().getDecorView(), R.id.btn_confirm));
    }

    @Test
    public void finishedChallengeLocksTheRewardAndOpensSupportChat() throws Exception {
        // joinStatus 4 with full collection (2 of 2, rate 1) is the state that offers the reward
        // claim; the seeded record has id r4 and no joinRecordId.
        startServer("{" + USER + ",\"challenge\":[{\"id\":\"c4\",\"name\":\"已完成的挑战\",\"joinStatus\":\"4\",\"status\":\"3\","
                + "\"joinRecordId\":\"r4\",\"totalCollectNum\":\"2\",\"myCollectNum\":\"2\",\"myCollectRate\":\"1\",\"user\":{\"nickname\":\"发起人\"},"
                + "\"tagList\":[],\"collectionList\":[]," + AWARDS + "}],"
                + "\"challenge_record\":[{\"id\":\"r4\",\"challengeId\":\"c4\",\"userId\":\"u1\"}]}");
        signIn("u1", "t1");
        Activity act = launch(HomeChallengeFinishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeChallengeFinishActivity.class).putExtra("dataSign", "c4"));
        TextView button = act.findViewById(R.id.btn_confirm);
        // rv_award is also checked for null, so the cast below runs only once that view exists.
        waitUntil(() -> "挑战成功，兑换奖励".equals(button.getText().toString()) && act.findViewById(R.id.rv_award) != null);
        assertEquals(2, ((RecyclerView) act.findViewById(R.id.rv_award)).getAdapter().getItemCount());
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The claim ends by showing the support messaging screen from this activity.
        waitUntil(() -> MessagingActivity.getLastShownContext() == act);
        // The claim wrote joinRecordId r4 onto the seeded record.
        assertEquals("r4", server.records("challenge_record").get(0).get("joinRecordId"));
    }

    @Test
    public void rewardDetailShowsTheTappedRewardsTextAndPictures() throws Exception {
        // joinStatus 7 with status 4 makes the button read "已兑现奖励".
        startServer("{" + USER + ",\"challenge\":[{\"id\":\"c4\",\"name\":\"已完成的挑战\",\"joinStatus\":\"7\",\"status\":\"4\",\"myCollectRate\":\"1\","
                + "\"user\":{\"nickname\":\"发起人\"},\"tagList\":[],\"collectionList\":[]," + AWARDS + "}]}");
        signIn("u1", "t1");
        Activity finish = launch(HomeChallengeFinishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeChallengeFinishActivity.class).putExtra("dataSign", "c4"));
        // Waits for two bound award rows, since the second one is tapped below.
        waitUntil(() -> finish.findViewById(R.id.rv_award) != null && ((RecyclerView) finish.findViewById(R.id.rv_award)).getChildCount() == 2);
        assertEquals("已兑现奖励", text(finish.getWindow().getDecorView(), R.id.btn_confirm));
        ((RecyclerView) finish.findViewById(R.id.rv_award)).getChildAt(1).performClick();
        // The intent the finish screen started for the tapped award is launched directly, which
        // carries the award into the detail screen.
        Intent next = waitForStartedActivity();
        Activity act = launch(HomeChallengeAwardDetailAct.class, next);
        assertEquals("限量T恤", text(act.getWindow().getDecorView(), R.id.tv_top_title_abs));
        assertEquals("纯棉T恤一件", text(act.getWindow().getDecorView(), R.id.tv_content));
        // The two entries of imageUrlList become two picture rows.
        assertEquals(2, ((RecyclerView) act.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void mineListsOnlyMyChallenges() throws Exception {
        // Two of the three challenges belong to u1; c3 belongs to u2 and must not be listed.
        startServer("{" + USER + ",\"challenge\":[{\"id\":\"c1\",\"name\":\"我的挑战一\",\"userId\":\"u1\",\"status\":\"4\",\"statusName\":\"已结束\","
                + "\"totalCollectNum\":\"2\",\"collectSuccessNum\":\"1\",\"joinNum\":\"5\"},"
                + "{\"id\":\"c2\",\"name\":\"我的挑战二\",\"userId\":\"u1\",\"status\":\"0\",\"statusName\":\"待审核\",\"totalCollectNum\":\"3\"},"
                + "{\"id\":\"c3\",\"name\":\"别人的挑战\",\"userId\":\"u2\",\"status\":\"0\",\"totalCollectNum\":\"3\"}]}");
        signIn("u1", "t1");
        Activity list = Robolectric.buildActivity(HomeChallengeActivity.class).setup().get();
        // For a signed-in user the list's top-right action reads "我的挑战", and ll_right opens the
        // mine screen.
        assertEquals("我的挑战", text(list.getWindow().getDecorView(), R.id.tv_top_right));
        list.findViewById(R.id.ll_right).performClick();
        Activity act = launch(HomeChallengeMineActivity.class, waitForStartedActivity());
        RecyclerView rv = act.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        // collectSuccessNum 1 and joinNum 5 render as "1人成功/5人参与".
        assertEquals("1人成功/5人参与", text(rv.getChildAt(0), R.id.tv_info2));
        assertEquals("待审核", text(rv.getChildAt(1), R.id.tv_statusName));
        rv.getChildAt(1).performClick();
        Intent next = waitForStartedActivity();
        assertEquals(HomeChallengeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail receives the tapped challenge's id through dataSign.
        assertEquals("c2", next.getStringExtra("dataSign"));
    }

    @Test
    public void joinedListsMyJoinsAndOpensTheFinishedOne() throws Exception {
        // Three join records, two of them by u1, so only c1 and c2 are listed; c2 carries no
        // joinRecordId of its own, so r2 comes from its record.
        startServer("{" + USER + ",\"challenge\":[{\"id\":\"c1\",\"name\":\"参与的挑战一\",\"joinStatus\":\"0\",\"status\":\"3\","
                + "\"totalCollectNum\":\"3\",\"myCollectNum\":\"1\",\"myCollectRate\":\"0.33\"},"
                + "{\"id\":\"c2\",\"name\":\"参与的挑战二\",\"joinStatus\":\"5\",\"totalCollectNum\":\"2\","
                + "\"myCollectNum\":\"2\",\"myCollectRate\":\"1\"},"
                + "{\"id\":\"c3\",\"name\":\"别人参与的\",\"joinStatus\":\"0\",\"myCollectRate\":\"0\"}],"
                + "\"challenge_record\":[{\"id\":\"r1\",\"challengeId\":\"c1\",\"userId\":\"u1\"},"
                + "{\"id\":\"r2\",\"challengeId\":\"c2\",\"userId\":\"u1\"},{\"id\":\"r3\",\"challengeId\":\"c3\",\"userId\":\"u2\"}]}");
        signIn("u1", "t1");
        Activity act = Robolectric.buildActivity(HomeChallengeJoinActivity.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        // c1 shows myCollectNum/totalCollectNum, 1/3.
        assertEquals("1/3", text(rv.getChildAt(0), R.id.tv_info2));
        assertEquals("参与编号：r2", text(rv.getChildAt(1), R.id.tv_record));
        rv.getChildAt(1).performClick();
        // c2 is finished (joinStatus 5, rate 1), so tapping it opens the finish screen rather than
        // the detail.
        assertEquals(HomeChallengeFinishActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void createInTwoStepsUploadsTheCoverAndSubmits() throws Exception {
        // Account balance 100 renders as "账户余额：100元"; three collectibles feed the picker, of which
        // m1 and m3 are chosen below.
        startServer("{" + USER + ",\"account\":[{\"userId\":\"u1\",\"currency\":\"CNY\",\"availableAmount\":\"100\",\"frozenAmount\":\"0\"}],"
                + "\"collection\":[{\"id\":\"m1\",\"name\":\"藏品甲\",\"levelType\":\"0\"},{\"id\":\"m2\",\"name\":\"藏品乙\",\"levelType\":\"0\"},"
                + "{\"id\":\"m3\",\"name\":\"藏品丙\",\"levelType\":\"1\"}]}");
        signIn("u1", "t1");
        // The award types come from the local dictionary under challenge.award.type, with keys 0
        // to 3; they must be saved before launch, and key 1 is the diamond tab tapped below.
        List<DataDictionary> types = new ArrayList<>();
        String[] names = {"藏品", "钻石", "实物", "活动"};
        for (int i = 0; i < 4; i++) {
            DataDictionary d = new DataDictionary();
            d.setParentKey("challenge.award.type");
            d.setKey(String.valueOf(i));
            d.setValue(names[i]);
            types.add(d);
        }
        DataSupport.saveAll(types);
        FragmentActivity act = launch(HomeChallengeCreateActivity.class, null);
        View step1 = fragment(act, HomeChallengeCreateFrg1.class).getView();
        waitUntil(() -> "账户余额：100元".equals(text(step1, R.id.tv_balance)));
        // Confirming before a cover is chosen only shows the missing-cover toast.
        step1.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请上传挑战封面图", ShadowToast.getTextOfLatestToast());

        // The cover: the picker answers with a picture file.
        step1.findViewById(R.id.iv).performClick();
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        File cover = File.createTempFile("cover", ".png");
        // The first bytes are the PNG signature followed by a few payload bytes.
        Files.write(cover.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The picker's answer gives the file path in the imgSelect extra.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("imgSelect", cover.getPath()));
        ((EditText) step1.findViewById(R.id.edt_name)).setText("集齐甲乙");
        step1.findViewById(R.id.tv_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming the time dialog writes a start time whose seconds are always 00.
        assertTrue(text(step1, R.id.tv_start).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:00"));
        ((EditText) step1.findViewById(R.id.edt_time)).setText("24");
        ((EditText) step1.findViewById(R.id.edt_price)).setText("10");
        ((EditText) step1.findViewById(R.id.edt_content)).setText("集齐两款藏品");

        // The collectibles, picked in their own screen.
        RecyclerView content = step1.findViewById(R.id.rv_content);
        // Before any pick the content list holds one row, whose iv opens the collectible picker.
        waitUntil(() -> content.getChildCount() == 1);
        content.getChildAt(0).findViewById(R.id.iv).performClick();
        Activity picker2 = launch(HomeChallengeMomentActivity.class, waitForStartedActivity());
        RecyclerView moments = picker2.findViewById(R.id.rv);
        waitUntil(() -> moments.getChildCount() == 3);
        // Rows 0 and 2 are m1 and m3, which the confirm button counts as "已选中2个".
        moments.getChildAt(0).performClick();
        moments.getChildAt(2).performClick();
        assertEquals("确定(已选中2个)", text(picker2.getWindow().getDecorView(), R.id.btn_confirm));
        picker2.findViewById(R.id.btn_confirm).performClick();
        // Three rows after the picks: the one starting row plus the two chosen collectibles.
        waitUntil(() -> content.getAdapter().getItemCount() == 3);

        step1.findViewById(R.id.btn_confirm).performClick();
        // The bond dialog repeats the margin of 10 entered above.
        assertEquals("挑战所需的保证金10元，将会从余额中冻结，请知悉。", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_bond));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming the bond moves the pager to step 2 at index 1.
        assertEquals(1, ((ViewPager) act.findViewById(R.id.vp)).getCurrentItem());

        // Step 2: a diamond award from the award picker, then submit.
        View step2 = fragment(act, HomeChallengeCreateFrg2.class).getView();
        // cd_add opens the award picker, whose tabs come from the four dictionary entries.
        step2.findViewById(R.id.cd_add).performClick();
        FragmentActivity awards = (FragmentActivity) launch(HomeChallengeCreateAwardAct.class, waitForStartedActivity());
        RecyclerView tabs = awards.findViewById(R.id.rv);
        waitUntil(() -> tabs.getChildCount() == 4);
        // Tab 1 is the diamond type, shown by the second award fragment.
        tabs.getChildAt(1).performClick();
        View diamond = fragment(awards, HomeChallengeCreateAwardFrg2.class).getView();
        ((EditText) diamond.findViewById(R.id.edt_quantity)).setText("50");
        diamond.findViewById(R.id.btn_confirm).performClick();
        // Confirming the award closes the picker and hands the award back to step 2.
        assertTrue(awards.isFinishing());
        RecyclerView awardRows = step2.findViewById(R.id.rv);
        waitUntil(() -> awardRows.getAdapter().getItemCount() == 1);
        step2.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> !server.records("challenge").isEmpty());
        Map<String, Object> created = server.records("challenge").get(0);
        assertEquals("集齐甲乙", created.get("name"));
        assertEquals("24", created.get("effectiveHours"));
        assertEquals("10", created.get("marginAmount"));
        // Only the picked ids are submitted, in pick order.
        assertEquals(List.of("m1", "m3"), created.get("collectIdList"));
        assertEquals("50", ((Map<?, ?>) ((List<?>) created.get("awardList")).get(0)).get("quantity"));
        String coverUrl = (String) created.get("coverPicUrl");
        boolean uploaded = false;
        // Each request entry holds a key and an HTTP method; the cover counts as uploaded when a
        // PUT's key is the last path segment of the submitted cover URL.
        for (String[] r : server.requests()) uploaded |= "PUT".equals(r[1]) && coverUrl.endsWith("/" + r[0]);
        assertTrue(uploaded);
        // After a successful submit the create screen finishes, once delayed main-looper work has
        // had time to run.
        waitUntil(() -> { idleFor(2); return act.isFinishing(); });
    }

    /**
     * Returns the first attached fragment of the given type, or null if the manager holds none.
     */
    static Fragment fragment(FragmentActivity act, Class<? extends Fragment> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    /**
     * Advances the main looper's clock, running every task that falls due in that span.
     */
    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
