/*
 * Connects the user object screen, including an included name tag layout, to ActUserObjectBinding.
 * The static tables give mapBindings 21 slots: the root LinearLayout at 0, a RelativeLayout at 1
 * that holds the include, the included binding at 2, and the id-bearing views at 3 to 20. The
 * included binding is local field 0, so invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass work on to llNameTag. Changes it reports set bit 0x1 in mDirtyFlags.
 */
package com.alnoren.meta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alnoren.meta.R;

public class ActUserObjectBindingImpl extends ActUserObjectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // View slot 1 includes layout_object_name_tag, and that layout's binding is stored in slot
        // 2. The tag string, the slot and the layout id must stay in step.
        sIncludes.setIncludes(1, 
            new String[] {"layout_object_name_tag"},
            new int[] {2},
            new int[] {R.layout.layout_object_name_tag});
        sViewsWithIds = new SparseIntArray();
        // The ids begin at 3 because slots 0 to 2 hold the root, the RelativeLayout and the
        // included binding.
        sViewsWithIds.put(R.id.fl_banner, 3);
        sViewsWithIds.put(R.id.ll_price, 4);
        sViewsWithIds.put(R.id.tv_premiumPrice, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.ll_lock, 7);
        sViewsWithIds.put(R.id.ll_lockTime, 8);
        sViewsWithIds.put(R.id.tv_lockRemainDay, 9);
        sViewsWithIds.put(R.id.tv_lockRemainHour, 10);
        sViewsWithIds.put(R.id.tv_lockTime, 11);
        sViewsWithIds.put(R.id.tv_buyPrice, 12);
        sViewsWithIds.put(R.id.tv_lastTradePrice, 13);
        sViewsWithIds.put(R.id.tv_collectCount, 14);
        sViewsWithIds.put(R.id.tv_offerCount, 15);
        sViewsWithIds.put(R.id.fl_author, 16);
        sViewsWithIds.put(R.id.fl_chainInfo, 17);
        sViewsWithIds.put(R.id.fl_content, 18);
        sViewsWithIds.put(R.id.fl_back, 19);
        sViewsWithIds.put(R.id.fl_share, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActUserObjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActUserObjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange maps to llNameTag.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.alnoren.meta.databinding.LayoutObjectNameTagBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The RelativeLayout has no public field, so it is kept privately, and its tag is cleared
        // just like the root's.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 (flag 1) marks a full rebind. The child is invalidated as well, so its
                // own pending state matches.
                mDirtyFlags = 0x2L;
        }
        llNameTag.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true even when only the included binding has work, so callers waiting on pending
        // bindings also wait for the name tag.
        if (llNameTag.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as this one.
        llNameTag.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlNameTag((com.alnoren.meta.databinding.LayoutObjectNameTagBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Any field id other than 0 returns false and leaves the flags untouched.
     */
    private boolean onChangeLlNameTag(com.alnoren.meta.databinding.LayoutObjectNameTagBinding llNameTag, int fieldId) {
        // field id 0 means every property of the binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared and passes the child's pending bindings to
        // executeBindingsOn, so a single rebind of this binding also updates the name tag.
        executeBindingsOn(llNameTag);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llNameTag
        flag 1 (0x2L): null
    flag mapping end*/
}
