/*
 * Maps a ScrollView root and six id-tagged children onto ActUserBoxBinding. The public constructor
 * has mapBindings fill seven slots. The private one casts them, registers the binding on the root
 * and calls invalidateAll, which sets mDirtyFlags to 1 and requests a rebind. No variables or
 * observed fields exist, so the rebind just zeroes the flag. hasPendingBindings then reports false
 * until invalidateAll runs again.
 */
package com.alnoren.meta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public class ActUserBoxBindingImpl extends ActUserBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_freeTimes takes slot 1, so bindings[1] becomes tvFreeTimes, the fourth view argument
        // to the parent constructor.
        sViewsWithIds.put(R.id.tv_freeTimes, 1);
        sViewsWithIds.put(R.id.gl, 2);
        sViewsWithIds.put(R.id.tv_change, 3);
        sViewsWithIds.put(R.id.tv_lock, 4);
        sViewsWithIds.put(R.id.tv_hint, 5);
        sViewsWithIds.put(R.id.iv, 6);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public ActUserBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActUserBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to agree with the view class found at that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (GridLayout) bindings[2]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to and false is
        // returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
