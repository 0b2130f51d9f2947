/*
 * Checks the Mine page's challenge lists against a fake server for user u1. The server is seeded
 * with challenges u1 started, one that another user started, and two that u1 joined through join
 * records. The test first waits until the started list holds only u1's two challenges. It then
 * opens the joined list and taps each row, asserting which screen each join status starts.
 */
package com.alnoren.meta.user.mine;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.alnoren.meta.module.home.challenge.HomeChallengeDetailActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeFinishActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeJoinActivity;
import com.alnoren.meta.module.home.challenge.HomeChallengeMineActivity;

import org.junit.Test;

/** Challenges I started and joined, opened as the older Mine page opens them; a joined one opens by its status. */
public class ChallengesMineTest extends MineTestBase {

    /**
     * Fields appended to every challenge record, so each row has the counts, times and cover that
     * its layout reads.
     */
    static final String C = "\"myCollectRate\":\"0.4\",\"myCollectNum\":2,\"joinRecordId\":\"R1\",\"startSeconds\":0,\"endSeconds\":3600,\"totalCollectNum\":5,\"coverPicUrl\":\"c.png\"";

    @Test
    public void startedAndJoinedChallengesOpenTheirPages() throws Exception {
        // The third challenge belongs to u2 and has no join record, so it appears in neither list;
        // k1 and k2 reach the joined list only through the challenge_record entries j1 and j2.
        startServer("{\"user\":[" + USER + ",{\"id\":\"u2\"}],\"challenge\":["
                + "{\"userId\":\"u1\",\"name\":\"挑战一\",\"status\":\"1\",\"statusName\":\"进行中\",\"joinNum\":2,\"collectSuccessNum\":1," + C + "},"
                + "{\"userId\":\"u1\",\"name\":\"挑战二\",\"status\":\"2\",\"statusName\":\"已结束\",\"joinNum\":0,\"collectSuccessNum\":0," + C + "},"
                + "{\"userId\":\"u2\",\"name\":\"他人的\",\"status\":\"1\"," + C + "},"
                + "{\"id\":\"k1\",\"userId\":\"u2\",\"name\":\"参与一\",\"joinStatus\":\"1\",\"joinStatusName\":\"进行中\"," + C + "},"
                + "{\"id\":\"k2\",\"userId\":\"u2\",\"name\":\"参与二\",\"joinStatus\":\"5\",\"joinStatusName\":\"已结束\"," + C + "}],"
                + "\"challenge_record\":[{\"userId\":\"u1\",\"id\":\"j1\",\"challengeId\":\"k1\"},{\"userId\":\"u1\",\"id\":\"j2\",\"challengeId\":\"k2\"}]}");
        signIn("u1", "t1");
        HomeChallengeMineActivity mine = launch(HomeChallengeMineActivity.class, null);
        RecyclerView started = mine.findViewById(R.id.rv);
        // The count is 2, not 3, because the record owned by u2 must be filtered out of u1's
        // started list.
        waitUntil(() -> started.getAdapter() != null && started.getAdapter().getItemCount() == 2);

        HomeChallengeJoinActivity join = launch(HomeChallengeJoinActivity.class, null);
        RecyclerView joined = join.findViewById(R.id.rv);
        waitUntil(() -> joined.getChildCount() == 2);
        // Row 1 is k2, whose joinStatus is 5, and it must open the finish page.
        joined.getChildAt(1).performClick();
        assertEquals(HomeChallengeFinishActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // Row 0 is k1, whose joinStatus is 1, and it must open the detail page instead.
        joined.getChildAt(0).performClick();
        assertEquals(HomeChallengeDetailActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }
}
