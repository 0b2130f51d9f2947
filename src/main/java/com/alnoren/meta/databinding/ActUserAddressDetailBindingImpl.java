/*
 * Supplies the concrete ActUserAddressDetailBinding by finding eight views by id under a
 * FrameLayout root and passing them to the parent constructor. mapBindings fills a nine-slot array
 * from sViewsWithIds. The private constructor casts each slot, clears the root's tag and registers
 * the binding on the root. invalidateAll then marks it dirty and requests a rebind. No variables
 * or observable fields exist, so a rebind only resets mDirtyFlags to zero.
 */
package com.alnoren.meta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public class ActUserAddressDetailBindingImpl extends ActUserAddressDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_name, 1);
        sViewsWithIds.put(R.id.edt_phone, 2);
        sViewsWithIds.put(R.id.ll_location, 3);
        sViewsWithIds.put(R.id.tv_location, 4);
        // Slots follow the order of registration, not the order the parent takes its arguments:
        // edt_address is slot 5, yet it is the second view handed to the parent constructor.
        sViewsWithIds.put(R.id.edt_address, 5);
        sViewsWithIds.put(R.id.fl_default, 6);
        sViewsWithIds.put(R.id.sw, 7);
        sViewsWithIds.put(R.id.btn_confirm, 8);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActUserAddressDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActUserAddressDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (EditText) bindings[5]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[3]
            , (Switch) bindings[7]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has used it to place the root in slot 0;
        // setRootTag then attaches this binding to the root.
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
        // The class has no variable fields, so nothing is stored and true is returned for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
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
