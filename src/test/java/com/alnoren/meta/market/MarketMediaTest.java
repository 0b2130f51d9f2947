/*
 * Checks the media views that a moment's detail screen builds from its fileList. Sale b1 has an
 * image, an audio entry and an image, typed 0, 1 and 0, so its banner pager holds three pages. A
 * click on the third page opens the image pager at that index, and a click on the second opens the
 * audio player on the mp3. The video player is then launched directly on a local path. Sale b3,
 * whose only entry has type 2, shows an embedded player that has already left its normal state.
 */
package com.alnoren.meta.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alnoren.meta.R;
import com.alnoren.meta.module.market.MarketMomentAudioActivity;
import com.alnoren.meta.module.market.MarketMomentDetailActivity;
import com.alnoren.meta.module.market.MarketMomentImageActivity;
import com.alnoren.meta.module.market.MarketMomentVideoActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The media viewers of a moment: the banner's pages open the image pager and the audio
 * player; the video player previews a local file.
 */
public class MarketMediaTest extends MarketTestBase {

    /**
     * b1 carries the three mixed entries, b2 a plain moment, and b3 a single type "2" clip with an
     * empty user object.
     */
    static final String SALE = "\"buyout_products\":[{\"id\":\"b1\",\"collectionId\":\"c1\",\"price\":\"10.00\",\"userId\":\"u2\",\"user\":{\"nickname\":\"卖家\"},"
            + "\"collectionDetailRes\":{\"id\":\"d1\",\"name\":\"星空\",\"levelType\":\"0\",\"fileList\":["
            + "{\"type\":\"0\",\"address\":\"f/a.png\"},{\"type\":\"1\",\"address\":\"f/song.mp3\"},{\"type\":\"0\",\"address\":\"f/b.png\"}]}},"
            + "{\"id\":\"b2\",\"collectionId\":\"c2\",\"price\":\"20.00\",\"userId\":\"u2\",\"collectionDetailRes\":" + moment("海浪", "0") + "},"
            + "{\"id\":\"b3\",\"collectionId\":\"c3\",\"price\":\"30.00\",\"userId\":\"u2\",\"user\":{},\"collectionDetailRes\":{\"id\":\"d3\",\"name\":\"短片\","
            + "\"levelType\":\"0\",\"fileList\":[{\"type\":\"2\",\"address\":\"f/clip.mp4\"}]}}]";

    @Test
    public void bannerPagesOpenTheViewersAndTheVideoPlayerPreviewsAFile() throws Exception {
        startSignedIn(SALE);
        MarketMomentDetailActivity detail = launch(MarketMomentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketMomentDetailActivity.class).putExtra("dataSign", "b1"));
        View banner = detail.findViewById(R.id.fl_banner);
        // The banner is filled only after the sale loads, so both the pager and its adapter must
        // exist before pages are counted.
        waitUntil(() -> banner.findViewById(R.id.vp) != null && ((ViewPager) banner.findViewById(R.id.vp)).getAdapter() != null);
        ViewPager pages = banner.findViewById(R.id.vp);
        assertEquals(3, pages.getAdapter().getCount());

        // The pager must be visible and laid out with a height, not merely built.
        assertTrue(pages.isShown() && pages.getHeight() > 0);
        // The indicator reads position + 1 over the count: page 0 gives "1/3" and, after the jump,
        // page 2 gives "3/3".
        assertEquals("1/3", text(banner, R.id.tv_indicator));
        pages.setCurrentItem(2, false);
        // Waits until all three pages are attached as children before their views are clicked.
        waitUntil(() -> pages.getChildCount() == 3);
        assertEquals("3/3", text(banner, R.id.tv_indicator));
        pages.getChildAt(2).findViewById(R.id.iv).performClick();
        Intent image = waitForStartedActivity();
        assertEquals(MarketMomentImageActivity.class.getName(), image.getComponent().getClassName());
        MarketMomentImageActivity viewer = launch(MarketMomentImageActivity.class, image);
        ViewPager photos = viewer.findViewById(R.id.photoViewPager);
        assertEquals(3, photos.getAdapter().getCount());
        // The image pager holds all three entries and opens on index 2, the page that was clicked.
        assertEquals(2, photos.getCurrentItem());

        pages.getChildAt(1).findViewById(R.id.iv).performClick();
        Intent audio = waitForStartedActivity();
        assertEquals(MarketMomentAudioActivity.class.getName(), audio.getComponent().getClassName());
        MarketMomentAudioActivity player = launch(MarketMomentAudioActivity.class, audio);
        JzvdStd vd = player.findViewById(R.id.vd);
        // The audio player's URL ends with the address of b1's type "1" entry.
        assertTrue(vd.jzDataSource.getCurrentUrl().toString().endsWith("f/song.mp3"));

        // The video screen is given a title, a cover path, the video path and a flag in dataSign
        // to dataSign4; the assertion below shows that dataSign3 is the file loaded into the
        // player.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketMomentVideoActivity.class)
                .putExtra("dataSign", "预览").putExtra("dataSign2", "/sdcard/v.jpg").putExtra("dataSign3", "/sdcard/v.mp4").putExtra("dataSign4", true);
        MarketMomentVideoActivity video = launch(MarketMomentVideoActivity.class, intent);
        assertEquals("/sdcard/v.mp4", ((JzvdStd) video.findViewById(R.id.vd)).jzDataSource.getCurrentUrl().toString());

        // A video entry's page has its player set up with the entry and started.
        MarketMomentDetailActivity clip = launch(MarketMomentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketMomentDetailActivity.class).putExtra("dataSign", "b3"));
        View clipBanner = clip.findViewById(R.id.fl_banner);
        waitUntil(() -> clipBanner.findViewById(R.id.vd) != null);
        JzvdStd clipPlayer = clipBanner.findViewById(R.id.vd);
        assertTrue(clipPlayer.jzDataSource != null && clipPlayer.jzDataSource.getCurrentUrl().toString().endsWith("f/clip.mp4"));
        // A state other than STATE_NORMAL shows that the player was started, not only given its
        // source.
        assertTrue(clipPlayer.state != Jzvd.STATE_NORMAL);
    }
}
