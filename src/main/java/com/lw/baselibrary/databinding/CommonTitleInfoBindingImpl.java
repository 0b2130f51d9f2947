/*
 * Concrete binding that maps the views of common_title_info to the parent's fields through a fixed
 * index table, and tracks rebind state in one dirty flag. The static block gives ten view ids
 * slots 1 to 10, while slot 0 holds the root, which becomes framTitle. The public constructor
 * calls mapBindings with 11 slots, then the private one casts each slot into its field. With no
 * variables or observed fields, the remaining overrides only clear or report the flag.
 */
package com.lw.baselibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lw.baselibrary.R;

public class CommonTitleInfoBindingImpl extends CommonTitleInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are array slots, so changing one means changing the matching bindings index in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_mid, 1);
        sViewsWithIds.put(R.id.tv_top_title_abs, 2);
        sViewsWithIds.put(R.id.iv_mid, 3);
        sViewsWithIds.put(R.id.fram_img_back, 4);
        sViewsWithIds.put(R.id.img_back, 5);
        sViewsWithIds.put(R.id.tv_back, 6);
        sViewsWithIds.put(R.id.fllayout_right, 7);
        sViewsWithIds.put(R.id.img_right, 8);
        sViewsWithIds.put(R.id.tv_top_right, 9);
        sViewsWithIds.put(R.id.ll_right, 10);
    }

    /**
     * Starts with all bits set, then invalidateAll in the constructor narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    public CommonTitleInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots are the root at index 0 plus the ten ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommonTitleInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // framTitle is the root (slot 0); its tag is cleared before setRootTag stores this binding
        // on the root view.
        this.framTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks for a rebind, so hasPendingBindings reports true until executeBindings clears the
        // flag.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing, since this class keeps no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so change events never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there are no expressions to evaluate; hasPendingBindings
            // then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
