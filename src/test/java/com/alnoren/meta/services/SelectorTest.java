/*
 * Checks the audio and video pickers against a faked media store. audioFiles seeds two files that
 * differ in size, and each test opens a picker with extras that give a tag, a pick limit and, for
 * video, a size limit. It ticks rows and confirms. The EventBus subscriber onEvent collects what
 * the picker posts, so the tag and the returned paths can be checked.
 */
package com.alnoren.meta.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.AppTestBase;
import com.alnoren.meta.R;
import com.alnoren.meta.selector.SelectorAudioActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The audio and video pickers over the media store: the files listed (videos within
 * the size limit), ticked up to the limit, handed back by the caller's tag.
 */
public class SelectorTest extends AppTestBase {

    /** The device's media store, holding two audio files. */
    private static void audioFiles() {
        // The paths are NUL-terminated UTF-8 bytes, and the picker must hand them back without the
        // terminator. The sizes 1000 and 2000 sit either side of the video test's 1500 limit.
        mediaStore(new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.SIZE},
                new Object[]{"/sdcard/Music/a.mp3\0".getBytes(StandardCharsets.UTF_8), 125900, 90L, "a.mp3", 1000},
                new Object[]{"/sdcard/Music/b.mp3\0".getBytes(StandardCharsets.UTF_8), 60000, 80L, "b.mp3", 2000});
    }

    /**
     * Filled by onEvent while this test is registered on the default EventBus.
     */
    private final List<EventBean> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBean bean) {
        events.add(bean);
    }

    @Test
    public void audioPickerHandsTheTickedFilesToTheCaller() throws Exception {
        audioFiles();
        // The extras give the tag to echo back and a limit of one pick.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectorAudioActivity.class)
                .putExtra("dataSign", "moment_pub_audio").putExtra("dataSign2", 1).putExtra("dataSign3", -1);
        SelectorAudioActivity picker = Robolectric.buildActivity(SelectorAudioActivity.class, intent).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        picker.findViewById(R.id.ll_confirm).performClick();
        // Confirming with nothing ticked only shows a toast.
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        // With a limit of 1 the second tap is refused, so the counter stays at one of one.
        assertEquals("1/1 ", ((android.widget.TextView) picker.findViewById(R.id.tv_num)).getText().toString());
        // Registering only around the confirm means just its event is collected; the finally block
        // unregisters even if the click throws.
        EventBus.getDefault().register(this);
        try {
            picker.findViewById(R.id.ll_confirm).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The event carries the caller's tag and only the first ticked path.
        assertEquals("moment_pub_audio", events.get(0).getTag());
        assertEquals(List.of("/sdcard/Music/a.mp3"), events.get(0).getValue());
    }

    @Test
    public void videoPickerListsOnlyVideosWithinTheSizeLimit() throws Exception {
        audioFiles();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.alnoren.meta.selector.SelectorVideoActivity.class)
                .putExtra("dataSign", "social_pub_video").putExtra("dataSign2", 1).putExtra("dataSign3", 1500);
        com.alnoren.meta.selector.SelectorVideoActivity picker =
                Robolectric.buildActivity(com.alnoren.meta.selector.SelectorVideoActivity.class, intent).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        EventBus.getDefault().register(this);
        picker.findViewById(R.id.ll_confirm).performClick();
        assertEquals("social_pub_video", events.get(0).getTag());
        assertEquals(List.of("/sdcard/Music/a.mp3"), events.get(0).getValue());
    }
}
