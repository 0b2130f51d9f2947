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
 * S14: the full-screen viewer of a post's pictures, and the preview of the pictures being posted.
 */
public class SocialPictureTest extends SocialTestSupport {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void tappedPictureOfAPostOpensTheViewerAtIt() throws Exception {
        startServer("{" + USERS + ",\"post\":[" + post("p1", "u2", "Bob", "two pictures",
                ",\"commentList\":[],\"pointList\":[],\"pictureList\":[{\"type\":\"1\",\"address\":\"x1.png\"},{\"type\":\"1\",\"address\":\"x2.png\"}]") + "]}");
        signIn("u1", "t1");
        SocialDetailActivity.open(opener(), "p1");
        SocialDetailActivity detail = launch(SocialDetailActivity.class, waitForStartedActivity());
        RecyclerView pictures = detail.findViewById(R.id.rv);
        waitUntil(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 2);
        row(pictures, 1).performClick();
        Intent intent = waitForStartedActivity();
        SocialImageDetailActivity viewer = launch(SocialImageDetailActivity.class, intent);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.photoViewPager)).getCurrentItem());
        assertEquals(2, ((RecyclerView) viewer.findViewById(R.id.rv_indicator)).getAdapter().getItemCount());
        assertEquals("two pictures", ((TextView) viewer.findViewById(R.id.tv_content)).getText().toString());

        // long press: save the picture (its address under the image host, as the start sets it,
        // where it was uploaded)
        MyCdConfig.IMG_URL = server.baseUrl();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "x2.png").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(png.toByteArray());
        assertEquals(200, put.getResponseCode());
        ViewPager pager = viewer.findViewById(R.id.photoViewPager);
        pager.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("/COWEX/"));
        String path = ShadowToast.getTextOfLatestToast().substring(ShadowToast.getTextOfLatestToast().indexOf('/'));
        assertTrue(new java.io.File(path).length() > 0);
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
        assertEquals(3, grid.getAdapter().getItemCount());
        row(grid, 1).performClick();
        SocialPreviewActivity preview = launch(SocialPreviewActivity.class, waitForStartedActivity());
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_index)).getText().toString());
        preview.findViewById(R.id.tv_delete).performClick();
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_index)).getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
        preview.findViewById(R.id.tv_delete).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
