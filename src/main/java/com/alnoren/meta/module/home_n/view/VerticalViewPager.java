/*
 * ViewPager driven by vertical drags: each touch event is copied, its X and Y swapped with each
 * rescaled to the other axis's length, and handed to the stock horizontal paging logic.
 */
package com.alnoren.meta.module.home_n.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Works on a copy so the caller's event keeps its real coordinates; the copy is recycled
        // once paging has used it.
        MotionEvent swapped = swapTouchEvent(MotionEvent.obtain(event));
        boolean handled = super.onTouchEvent(swapped);
        swapped.recycle();
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        MotionEvent swapped = swapTouchEvent(MotionEvent.obtain(event));
        boolean intercepted = super.onInterceptTouchEvent(swapped);
        swapped.recycle();
        return intercepted;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private MotionEvent swapTouchEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Example: in a view 1000 wide and 2000 tall, a touch at (250, 1000) becomes (500, 500),
        // keeping its relative position on each axis.
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);

        return event;
    }
}
