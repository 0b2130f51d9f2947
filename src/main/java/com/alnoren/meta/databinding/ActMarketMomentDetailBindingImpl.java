/*
 * Fills the abstract detail binding by walking the inflated tree once and placing each view with a
 * known ID in a fixed slot of an array. The public constructor hands that array to a private one,
 * which casts each slot to its widget type and passes it up. It then tags the root and schedules a
 * first pass. The layout declares no variables and no observable fields, so the dirty-flag cycle
 * only marks and clears state: invalidateAll sets the flag, executeBindings clears it, and no view
 * is written to.
 */
package com.alnoren.meta.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnoren.meta.R;

public class ActMarketMomentDetailBindingImpl extends ActMarketMomentDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is kept for the root, which is
     * why numbering starts at 1. For example, R.id.tv_price maps to 3, so bindings[3] becomes
     * tvPrice.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.fl_banner, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_readCount, 4);
        sViewsWithIds.put(R.id.tv_collectCount, 5);
        sViewsWithIds.put(R.id.ll_bid, 6);
        sViewsWithIds.put(R.id.tv_offerCount, 7);
        sViewsWithIds.put(R.id.ll_chain, 8);
        sViewsWithIds.put(R.id.tv_levelType, 9);
        sViewsWithIds.put(R.id.tv_chain, 10);
        sViewsWithIds.put(R.id.iv_chain, 11);
        sViewsWithIds.put(R.id.ll_gather, 12);
        sViewsWithIds.put(R.id.tvSkj, 13);
        sViewsWithIds.put(R.id.v_line, 14);
        sViewsWithIds.put(R.id.ll_user, 15);
        sViewsWithIds.put(R.id.tv_nickname, 16);
        sViewsWithIds.put(R.id.iv_avatar, 17);
        sViewsWithIds.put(R.id.tv_content, 18);
        sViewsWithIds.put(R.id.ll_follow, 19);
        sViewsWithIds.put(R.id.iv_follow, 20);
        sViewsWithIds.put(R.id.tv_follow, 21);
        sViewsWithIds.put(R.id.tv_buy, 22);
        sViewsWithIds.put(R.id.tv_stop, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1, so every bit reads as dirty before the first pass; zero means nothing is
     * pending.
     */
    private long mDirtyFlags = -1L;

    public ActMarketMomentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: the 23 mapped IDs in slots 1 to 23 plus the root in slot 0. A new
        // ID in sViewsWithIds needs this count raised to keep its slot inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActMarketMomentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent constructor's order, which is alphabetical by field
        // rather than by slot; for example, ivAvatar comes second but reads slot 17.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker used to recognise it during
        // mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings reports true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards the flag in hasPendingBindings and executeBindings; a long write is
        // not atomic in Java, so unguarded reads could see half of it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true, because this layout has no variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag: there is nothing to write to the views, so a pass leaves them as
        // inflated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
