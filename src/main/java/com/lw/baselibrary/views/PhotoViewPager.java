/*
 * A ViewPager that catches IllegalArgumentException from its touch handling and returns false. The
 * failing event is then neither intercepted nor consumed instead of crashing the app.
 */
package com.lw.baselibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 放大图片用的 ViewPager：多指缩放时 ViewPager 可能收到无效的触点而抛出
 * IllegalArgumentException（pointerIndex out of range），这里忽略这次事件
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false on failure leaves the gesture with the child view, so a zoom in
            // progress in the page continues.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
