/*
 * Tests of publishing a post from the community tab. openPublish seeds the publish right, the
 * reference types and three collections, taps the tab's publish button and launches the publish
 * screen. The tests add pictures through an event or the album picker, or pick a referenced
 * collection through the search screen. They then check the stored post, the uploads and the
 * reloaded feed. The feed is expected to grow from four rows to five, with the new post at row 4.
 */
package com.alnoren.meta.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.SocialImageActivity;
import com.alnoren.meta.module.social.SocialImageSelectActivity;
import com.alnoren.meta.module.social.SocialPubActivity;
import com.alnoren.meta.module.social.SocialPubSearchActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing a post from the community tab, with pictures uploaded through OSS, the
 * picture picker and the reference search.
 */
public class SocialPublishTest extends SocialTestSupport {

    /**
     * The tab that openPublish opens, kept so the tests can wait on its reloaded feed.
     */
    private MainActivity main;

    /** A picture of the album as the media store lists it. */
    private static Object[] albumRow(String path) {
        // One album row whose values follow the column order _ID, DATA given to mediaStore. The
        // path is given as UTF-8 bytes ending in a zero byte.
        return new Object[]{1, (path + "\0").getBytes(StandardCharsets.UTF_8)};
    }

    /** Signed in, with the publish right and the reference types; the tab's publish button tapped. */
    private SocialPubActivity openPublish() throws Exception {
        // member_config result 1 grants the publish right. Bob owns collections m1 and m3, and Ann
        // owns m2.
        startServer(seed(",\"member_config\":{\"result\":\"1\"},"
                + REF_TYPES + ","
                + "\"collection\":[{\"id\":\"m1\",\"ownerId\":\"u2\",\"name\":\"Moon\",\"coverFileUrl\":\"moon.png\",\"levelType\":\"0\"},"
                + "{\"id\":\"m2\",\"ownerId\":\"u3\",\"name\":\"Star\",\"coverFileUrl\":\"star.png\",\"levelType\":\"0\"},"
                + "{\"id\":\"m3\",\"ownerId\":\"u2\",\"name\":\"Sun\",\"coverFileUrl\":\"sun.png\",\"levelType\":\"0\"}]"));
        signIn("u1", "t1");
        loadDictionary();
        main = openCommunityTab();
        main.findViewById(R.id.ll_pub).performClick();
        Intent intent = waitForStartedActivity();
        // Before the publish screen starts, the button checks privilege 9.
        assertEquals("{\"privilegeId\":\"9\"}", lastBody("member_config/valid_memberprivilege"));
        return launch(SocialPubActivity.class, intent);
    }

    @Test
    public void publishUploadsPicturesAndTheNewPostShowsInTheFeed() throws Exception {
        SocialPubActivity pub = openPublish();
        // Pictures arrive through this EventBus tag, without going through the picker.
        EventBus.getDefault().post(new EventBean().setTag("social_pub_pic_add").setValue(Arrays.asList(picture("a"), picture("b"))));
        ((EditText) pub.findViewById(R.id.edt_content)).setText("hello world");
        // "hello world" is 11 characters out of the 200 allowed.
        assertEquals("11/200", ((TextView) pub.findViewById(R.id.tv_limit)).getText().toString());
        pub.findViewById(R.id.tv_pub).performClick();
        waitUntil(pub::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Index 3: the three seeded posts come first, and the new post is appended.
        Map<String, Object> post = server.records("post").get(3);
        assertEquals("hello world", post.get("content"));
        // With no reference chosen, the post goes out with refType 0.
        assertEquals("0", post.get("refType"));
        List<?> pictures = (List<?>) post.get("pictureList");
        assertEquals(2, pictures.size());
        String address = (String) ((Map<?, ?>) pictures.get(0)).get("address");
        assertTrue(address, address.startsWith(server.baseUrl() + "standin/android_"));
        // Exactly one PUT upload for each picture.
        assertTrue(server.requests().stream().filter(r -> "PUT".equals(r[1])).count() == 2);
        // the feed reloads and shows the new post, not read yet
        RecyclerView[] feed = new RecyclerView[1];
        waitUntil(() -> (feed[0] = list(main.getWindow().getDecorView(), R.id.rv, 5)) != null);
        // The new post at row 4 has not been read yet, so it shows 0次阅读.
        assertEquals("0次阅读", ((TextView) row(feed[0], 4).findViewById(R.id.tv_readNum)).getText().toString());
    }

    @Test
    public void albumPicturesChosenInThePickerJoinThePost() throws Exception {
        SocialPubActivity pub = openPublish();
        String a = picture("a"), b = picture("b"), c = picture("c");
        mediaStore(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, albumRow(a), albumRow(b), albumRow(c));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        RecyclerView grid = pub.findViewById(R.id.rv);
        layout(grid);
        // With no pictures chosen yet, position 0 is the tile that opens the picker.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        SocialImageSelectActivity chooser = launch(SocialImageSelectActivity.class, shadowOf(pub).getNextStartedActivityForResult().intent);
        chooser.findViewById(R.id.tv_album).performClick();
        SocialImageActivity album = launch(SocialImageActivity.class, waitForStartedActivity());
        RecyclerView images = album.findViewById(R.id.rv);
        waitUntil(() -> images.getAdapter().getItemCount() == 3);
        album.findViewById(R.id.ll_confirm).performClick();
        // Confirming with nothing selected shows a toast and does not finish the screen.
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        // The album is laid out again until row 2 has a view holder it can click.
        waitUntil(() -> {
            layout(images);
            return images.findViewHolderForAdapterPosition(2) != null;
        });
        row(images, 0).performClick();
        row(images, 2).performClick();
        // The label counts picks against the limit of nine, and it ends in a space.
        assertEquals("2/9 ", ((TextView) album.findViewById(R.id.tv_num)).getText().toString());
        album.findViewById(R.id.ll_confirm).performClick();
        assertTrue(album.isFinishing());
        // Two picked pictures plus the add tile.
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void referenceSearchPicksAMomentOfTheChosenUser() throws Exception {
        SocialPubActivity pub = openPublish();
        RecyclerView types = pub.findViewById(R.id.rv_type);
        layout(types);
        // Choosing the type at position 1 shows the reference block, and from then on publishing
        // needs a reference.
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, pub.findViewById(R.id.ll_ref).getVisibility());
        pub.findViewById(R.id.tv_pub).performClick();
        assertEquals("请选择引用内容", ShadowToast.getTextOfLatestToast());

        pub.findViewById(R.id.iv_add).performClick();
        SocialPubSearchActivity search = launch(SocialPubSearchActivity.class, waitForStartedActivity());
        RecyclerView users = search.findViewById(R.id.rv_user);
        // Two users own collections, Bob and Ann.
        waitUntil(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 2);
        layout(users);
        // Picking Bob must make the moment request filter on his ownerId, which lists Moon and
        // Sun.
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView moments = search.findViewById(R.id.rv);
        waitUntil(() -> lastBody("collection/public/page_user_front") != null
                && lastBody("collection/public/page_user_front").contains("\"ownerId\":\"u2\"")
                && moments.getAdapter().getItemCount() == 2);
        layout(moments);
        // Position 1 is Sun, m3, which becomes the post's relId.
        moments.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(search.isFinishing());
        assertEquals(View.VISIBLE, pub.findViewById(R.id.ll_moment).getVisibility());
        pub.findViewById(R.id.tv_pub).performClick();
        waitUntil(pub::isFinishing);
        assertEquals("m3", server.records("post").get(3).get("relId"));
        // the reloaded feed shows the new post with the moment it quotes
        RecyclerView[] feed = new RecyclerView[1];
        waitUntil(() -> (feed[0] = list(main.getWindow().getDecorView(), R.id.rv, 5)) != null);
        // The quoted moment shows its name on the new post's card.
        View moment = row(feed[0], 4).findViewById(R.id.layout_moment);
        assertEquals(View.VISIBLE, moment.getVisibility());
        assertEquals("Sun", ((TextView) moment.findViewById(R.id.tv)).getText().toString());
    }
}
