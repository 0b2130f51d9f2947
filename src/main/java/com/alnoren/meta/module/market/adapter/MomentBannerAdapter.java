/*
 * Pager adapter over a fixed list of prebuilt views, where each position maps to the view at
 * position % size. instantiateItem detaches a view from any current parent before adding it, so
 * the same View instance can be shown again.
 */
package com.alnoren.meta.module.market.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * banner
 */
public class MomentBannerAdapter extends PagerAdapter {
    private List<View> viewList;
    /**
     * size is read once in the constructor, so later changes to viewList do not change getCount.
     * An empty list gives size 0, and the pager then asks for no items.
     */
    private int size;
    private final int cacheCount = 3;
    public MomentBannerAdapter(List<View> viewList) {
        this.viewList = viewList;
        size = viewList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Views are removed only when the list holds more than cacheCount (3). With three or
        // fewer, destroyed pages stay attached, and instantiateItem copes by detaching them before
        // re-adding.
        if (this.viewList.size() > cacheCount){
            container.removeView(viewList.get(position % size));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, and addView on a view that is still attached throws
        // IllegalStateException, so it is removed from its old parent first.
        ViewGroup parent = (ViewGroup) viewList.get(position % size).getParent();
        if (parent != null) {
            parent.removeView(viewList.get(position % size));
        }
        container.addView(viewList.get(position % size));
        return viewList.get(position % size);
    }

    @Override
    public int getCount() {
        return size;
    }
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
