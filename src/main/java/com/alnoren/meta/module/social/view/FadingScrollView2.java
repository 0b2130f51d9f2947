/*
 * A NestedScrollView that fades one or two header views in as the content scrolls. The alpha comes
 * from how far the scroll offset has passed the fading view's height, scaled by the fading-height
 * view's height. onMeasure refreshes both heights on every measure pass, and onScrollChanged turns
 * each new offset into an alpha from 0 to 1. setActionBarAlpha needs fadingView to be set first;
 * fadingView2 only follows along when it is present.
 */
package com.alnoren.meta.module.social.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class FadingScrollView2 extends NestedScrollView {

    private static String TAG = "-----------FadingScrollView----------";

    /**
     * style of actionbar
     */
    private View fadingView;
    private View fadingView2;
    private View fadingHeightView;
    /**
     * Starts at 500 and is overwritten with categoryHeight minus headHeight once both views have
     * been measured.
     */
    private int fadingHeight = 500;


    /**
     * Both heights stay 0 until onMeasure runs with fadingView and fadingHeightView set.
     */
    private int headHeight, categoryHeight;//获取title 和 分类 的高度
    private int oldY;


    public FadingScrollView2(Context context) {
        super(context);
    }

    public FadingScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * set FadingView
     *
     * @param fadingView
     */
    public void setFadingView(View fadingView) {
        this.fadingView = fadingView;
    }

    public void setFadingView2(View view) {
        this.fadingView2 = view;
    }

    /**
     * set FadingHeightView
     */
    public void setFadingHeightView(View fadingView) {
        this.fadingHeightView = fadingView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Heights are read again on every measure pass once fadingView and fadingHeightView are
        // both set.
        if (fadingView != null && fadingHeightView != null) {
            headHeight = fadingView.getMeasuredHeight();
            categoryHeight = fadingHeightView.getMeasuredHeight();
            fadingHeight = categoryHeight - headHeight;
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        // Alpha stays 0 until the offset passes headHeight + 1. Example: headHeight 100 and
        // categoryHeight 400 give 0 at y=101, 0.5 at y=300, and 1.25 at y=600, which is then
        // clamped to 1.
        float actionBarAlpha = 0;

        //渐变范围

        if (y > headHeight + 1) {
            // If categoryHeight is still 0, float division gives infinity here, and the clamp
            // below turns it into 1.
            actionBarAlpha = (float) (y - headHeight) / categoryHeight;
        }

        if (actionBarAlpha > 1) { // 透明度超过1
            actionBarAlpha = 1.0f;
        }
        updateActionBarAlpha(actionBarAlpha);
    }


    /**
     * Catches the exception that setActionBarAlpha throws when fadingView is unset and prints its
     * stack trace, so scrolling goes on without any alpha change.
     */
    void updateActionBarAlpha(float alpha) {
        try {
            setActionBarAlpha(alpha);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set style of actionbar  0
     *
     * @param alpha
     * @throws Exception
     */
    public void setActionBarAlpha(float alpha) throws Exception {

        // Only fadingView is required; fadingView2 is optional and receives the same alpha when
        // set.
        if (fadingView == null) {
            throw new Exception("fadingView is null...");
        }

        Log.e("onScrollChanged()", "alpha = " + alpha);

        fadingView.setAlpha(alpha);
        if (fadingView2 != null) {
            fadingView2.setAlpha(alpha);
        }
    }


}
