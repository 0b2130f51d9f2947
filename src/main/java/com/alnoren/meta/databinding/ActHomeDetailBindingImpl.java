/*
 * Concrete binding for act_home_detail. The static tables tell mapBindings where each view lands
 * in a 15-slot array, the constructor casts those slots into the parent's fields, and a two-bit
 * dirty mask tracks pending work. Bit 0x2 marks a full invalidate and bit 0x1 a change reported by
 * the included name-tag binding. executeBindings clears both bits and then runs the name tag's own
 * pending bindings; with no variables, that is the only work a pass does.
 */
package com.alnoren.meta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.BR;
import com.alnoren.meta.R;

public class ActHomeDetailBindingImpl extends ActHomeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the LinearLayout that holds the include tag; the included binding, built from
        // layout_object_name_tag, goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"layout_object_name_tag"},
            new int[] {2},
            new int[] {R.layout.layout_object_name_tag});
        // Views found by id take slots 3 to 14, after the root at 0, the container at 1 and the
        // include at 2. The constructor reads the same numbers, so R.id.fl_author lands in slot 5
        // and becomes flAuthor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv, 3);
        sViewsWithIds.put(R.id.fl_banner, 4);
        sViewsWithIds.put(R.id.fl_author, 5);
        sViewsWithIds.put(R.id.fl_chainInfo, 6);
        sViewsWithIds.put(R.id.fl_content, 7);
        sViewsWithIds.put(R.id.fl_note, 8);
        sViewsWithIds.put(R.id.fl_back, 9);
        sViewsWithIds.put(R.id.fl_share, 10);
        sViewsWithIds.put(R.id.tv_price, 11);
        sViewsWithIds.put(R.id.ll_btn, 12);
        sViewsWithIds.put(R.id.tv_status, 13);
        sViewsWithIds.put(R.id.tv_time, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any read.
     */
    private long mDirtyFlags = -1L;

    public ActHomeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 15 entries; the private constructor relies on that size and on the slot
        // numbers from the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActHomeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the included binding, watched as field
        // id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.alnoren.meta.databinding.LayoutObjectNameTagBinding) bindings[2]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to place each view in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by the full-invalidate
                // bit: 0x1 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so both layers report pending work until the
        // next pass.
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
        // Returns true while either this mask is non-zero or the name-tag binding still has work.
        if (llNameTag.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: any id and value are ignored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle.
        llNameTag.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the name tag, is registered; any other id returns false and triggers
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLlNameTag((com.alnoren.meta.databinding.LayoutObjectNameTagBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlNameTag(com.alnoren.meta.databinding.LayoutObjectNameTagBinding LlNameTag, int fieldId) {
        // Only a whole-object change sets bit 0x1; other field ids return false.
        if (fieldId == BR._all) {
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
            // The mask is cleared under the lock before the work runs, so a change that arrives
            // during the pass sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings in this same pass.
        executeBindingsOn(llNameTag);
    }
    /* flag mapping
        flag 0 (0x1L): llNameTag
        flag 1 (0x2L): null
    flag mapping end*/
}
