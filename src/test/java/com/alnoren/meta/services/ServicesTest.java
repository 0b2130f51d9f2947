/*
 * Checks app-wide services under Robolectric against a seeded fake server. It covers Tencent IM
 * sign-in when the splash starts, a websocket notice opening the upgrade screen, and the meta tab
 * handing collection pictures to Unity. Each test seeds one user and a config record, then watches
 * the activities started or the messages recorded by the UnityPlayer class used here.
 */
package com.alnoren.meta.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.SplashActivity;
import com.alnoren.meta.UpgradeAct;
import com.alnoren.meta.module.meta.GameActivity;
import com.alnoren.meta.socket.SocketManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's services: IM sign-in at start, the websocket's notices, the meta tab.
 */
public class ServicesTest extends AppTestBase {

    /**
     * One user whose token t1 matches what signIn passes, and one config record.
     */
    private static final String SEED = "{\"user\":[{\"id\":\"u1\",\"mobile\":\"13800000000\",\"loginPwd\":\"abc123\","
            + "\"token\":\"t1\",\"nickname\":\"演示\"}],"
            + "\"config\":[{\"type\":\"android-c\",\"key\":\"build\",\"value\":\"1\"}]}";

    @Test
    public void startSignsTheUserIntoImWithTheServersSignature() throws Exception {
        startServer(SEED);
        signIn("u1", "t1");
        // With a signed-in user the splash moves on to the main screen and signs the same user id
        // into IM, using a signature fetched from the server.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = waitForStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1", V2TIMManager.getInstance().getLoginUser());
        assertTrue(server.requests().stream().anyMatch(r -> r[0].endsWith("common/get_tencent_im_sign")));
    }

    @Test
    public void socketNoticeAskingForAnUpdateOpensTheUpgradeScreen() throws Exception {
        startServer(SEED);
        signIn("u1", "t1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The socket is started before the server pushes an update notice with two values.
        SocketManager.call();
        server.pushSocket("update.notice", "v2", "1");
        Intent next = waitForStartedActivity();
        assertEquals(UpgradeAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void metaTabStartsUnityWithTheCollectionPictures() throws Exception {
        startServer(SEED);
        // This test does not sign in before opening the meta tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView bar = main.findViewById(R.id.rv_tab);
        waitUntil(() -> bar.getChildCount() == 6);
        bar.getChildAt(2).performClick();
        waitUntil(() -> main.findViewById(R.id.player1_btn) != null);
        main.findViewById(R.id.player1_btn).performClick();
        Intent game = waitForStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, game).setup().get();
        // Clearing first makes sent.get(0) the message StartUnity sends, not anything left from
        // setup.
        UnityPlayer.clearSentMessages();
        activity.StartUnity();
        List<String[]> sent = UnityPlayer.getSentMessages();
        // Entry [1] is the method called on Unity and entry [2] its payload.
        assertEquals("GetPlayerCollectionCallBack", sent.get(0)[1]);
        assertTrue(sent.get(0)[2].contains("1643299856976.jpg"));
    }
}
