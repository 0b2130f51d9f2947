// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which is not served:
// MultiTypeDelegate, the table that gives each item a view type and each view type a layout.
// Written from the app's callers (ChatAdapter, SocialPicAdapter, HomeChallengeAwardAdapter).
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    /**
     * The view type of one item; the subclass decides it from the item.
     */
    protected abstract int getItemType(T t);

    /**
     * Type of the item at the given data index.
     */
    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : -255;
    }

    /**
     * Layout registered for the type; a type that was never registered is an error of the caller.
     */
    public final int getLayoutId(int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalArgumentException("No layout registered for item type " + viewType);
        }
        return layout;
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
