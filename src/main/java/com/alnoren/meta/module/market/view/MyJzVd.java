/*
 * A JzvdStd video player whose controls (the loading spinner, bottom progress bar, bottom
 * container and start button) are hidden on every progress update and state change, and which
 * restarts playback once a video completes. Each override lets the parent run first, then hides
 * the controls again.
 */
package com.alnoren.meta.module.market.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 视频播放自定义，隐藏控制栏，播放完成后仍自动播放
 */
public class MyJzVd extends JzvdStd {

    public MyJzVd(Context context) {
        super(context);
    }

    public MyJzVd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        // The parent runs first so that any controls it shows during the update are hidden again
        // straight after.
        super.onProgress(progress, position, duration);
        setBottomGone();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        setBottomGone();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        setBottomGone();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        setBottomGone();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        setBottomGone();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        setBottomGone();
    }

    /**
     * The parent's completion handling is not called here, so playback starts over instead of
     * stopping.
     */
    @Override
    public void onStateAutoComplete() {
        setBottomGone();
        startVideo();
    }

    /**
     * Hides the four inherited control views, overriding whatever visibility the parent handler
     * just gave them.
     */
    private void setBottomGone() {
        loadingProgressBar.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        startButton.setVisibility(GONE);
    }
}
