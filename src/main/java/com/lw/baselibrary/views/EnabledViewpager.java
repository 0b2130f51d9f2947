/*
 * A ViewPager whose swipe paging can be switched off. One flag gates both touch interception and
 * touch handling.
 */
package com.lw.baselibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以关闭手指滑动的 ViewPager（关闭后只能通过 setCurrentItem 切换页面）
 */
public class EnabledViewpager extends ViewPager {

    private boolean scrollEnabled = true;

    public EnabledViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** false stops paging by swipe. */
    public void setPagingEnabled(boolean pagingEnabled) {
        this.scrollEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while paging is disabled the superclass is not called at all.
        // Touches then pass to the children, and the pager neither intercepts nor consumes them.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
