/*
 * Tests of post pictures. The first opens a post's detail, taps its second picture to open the
 * full-screen viewer, and saves that picture through a long press. The second builds a post from
 * two chosen pictures and removes them one by one from the preview. Each check is read back from
 * both the preview and the publish grid, since they must stay in step.
 */
package com.alnoren.meta.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoren.meta.R;
import com.alnoren.meta.module.social.SocialDetailActivity;
import com.alnoren.meta.module.social.SocialImageDetailActivity;
import com.alnoren.meta.module.social.SocialPreviewActivity;
import com.alnoren.meta.module.social.SocialPubActivity;
import com.alnoren.meta.module.social.bean.SocialImagePubBean;

import java.util.Arrays;

import com.lw.baselibrary.appmanager.MyCdConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The full-screen viewer of a post's pictures, and the preview of the pictures being posted.
 */
public class SocialPictureTest extends SocialTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void tappedPictureOfAPostOpensTheViewerAtIt() throws Exception {
        // A post with two pictures whose addresses are short file names.
        startServer("{" + USERS + ",\"post\":[" + post("p1", "u2", "Bob", "two pictures",
                ",\"commentList\":[],\"pointList\":[],\"pictureList\":[{\"type\":\"1\",\"address\":\"x1.png\"},{\"type\":\"1\",\"address\":\"x2.png\"}]") + "]}");
        signIn("u1", "t1");
        // the second picture was uploaded in the app: stored, and named by its whole address
        String whole = server.baseUrl() + "standin/up.png";
        // A real 4×3 PNG is PUT to the server so that the full address can be fetched and the
        // saved file checked afterwards.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(whole).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(png.toByteArray());
        assertEquals(200, put.getResponseCode());
        ((java.util.Map<String, Object>) ((java.util.List<?>) server.records("post").get(0).get("pictureList")).get(1)).put("address", whole);
        SocialDetailActivity.open(opener(), "p1");
        SocialDetailActivity detail = launch(SocialDetailActivity.class, waitForStartedActivity());
        RecyclerView pictures = detail.findViewById(R.id.rv);
        waitUntil(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 2);
        // Tapping picture 1 must open the viewer at page 1, with one indicator per picture.
        row(pictures, 1).performClick();
        Intent intent = waitForStartedActivity();
        SocialImageDetailActivity viewer = launch(SocialImageDetailActivity.class, intent);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.photoViewPager)).getCurrentItem());
        assertEquals(2, ((RecyclerView) viewer.findViewById(R.id.rv_indicator)).getAdapter().getItemCount());
        assertEquals("two pictures", ((TextView) viewer.findViewById(R.id.tv_content)).getText().toString());

        // long press: save the picture (the image host as the start sets it)
        MyCdConfig.IMG_URL = server.baseUrl();
        ViewPager pager = viewer.findViewById(R.id.photoViewPager);
        // The long press on the shown page opens a dialog with a save button.
        pager.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("/COWEX/"));
        // The saved path is taken from the first '/' in the toast, whose text must contain
        // /COWEX/.
        String path = ShadowToast.getTextOfLatestToast().substring(ShadowToast.getTextOfLatestToast().indexOf('/'));
        // Width 4 shows that the uploaded PNG's own bytes were written to the file.
        assertEquals(4, javax.imageio.ImageIO.read(new java.io.File(path)).getWidth());
    }

    @Test
    public void previewOfAChosenPictureRemovesItFromThePost() throws Exception {
        startServer("{" + USERS + "," + REF_TYPES + "}");
        signIn("u1", "t1");
        loadDictionary();
        SocialImagePubBean bean = new SocialImagePubBean();
        bean.setPicList(Arrays.asList(picture("a"), picture("b")));
        SocialPubActivity.openPic(opener(), bean);
        SocialPubActivity pub = launch(SocialPubActivity.class, waitForStartedActivity());
        RecyclerView grid = pub.findViewById(R.id.rv);
        // The grid shows the two pictures followed by one more tile, for adding pictures.
        assertEquals(3, grid.getAdapter().getItemCount());
        row(grid, 1).performClick();
        SocialPreviewActivity preview = launch(SocialPreviewActivity.class, waitForStartedActivity());
        // Row 1 is the second picture, so the preview opens at 2/2.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_index)).getText().toString());
        preview.findViewById(R.id.tv_delete).performClick();
        // Deleting it leaves one picture, and the grid shrinks with the preview.
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_index)).getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
        preview.findViewById(R.id.tv_delete).performClick();
        // Deleting the last picture closes the preview and leaves only the add tile in the grid.
        assertTrue(preview.isFinishing());
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
