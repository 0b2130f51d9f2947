/*
 * Builds the frg_main_user3 binding from an inflated tree. A static table gives each of thirty
 * view ids a slot. mapBindings fills a 31-entry array, and the private constructor casts each slot
 * to its parent field type and passes them in the parent's parameter order. The root
 * CoordinatorLayout is kept in a private field. The rebind hooks only keep a dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.alnoren.meta.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public class FrgMainUser3BindingImpl extends FrgMainUser3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of this table: appbar_layout gets 1 and footer gets 30, while
        // slot 0 stays reserved for the root. A new id needs a new slot and a larger array count
        // below.
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.ctlTitle, 2);
        sViewsWithIds.put(R.id.ll_scroll, 3);
        sViewsWithIds.put(R.id.v_statusBar, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.ll_info, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.ll_level, 8);
        sViewsWithIds.put(R.id.iv_level, 9);
        sViewsWithIds.put(R.id.tv_level, 10);
        sViewsWithIds.put(R.id.fl_set, 11);
        sViewsWithIds.put(R.id.ll_accountDiamond, 12);
        sViewsWithIds.put(R.id.ll_accountPoint, 13);
        sViewsWithIds.put(R.id.ll_message, 14);
        sViewsWithIds.put(R.id.iv_message, 15);
        sViewsWithIds.put(R.id.ll_invite, 16);
        sViewsWithIds.put(R.id.ll_convert, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.ll_tooltab, 19);
        sViewsWithIds.put(R.id.v_statusBar2, 20);
        sViewsWithIds.put(R.id.ivAvatar2, 21);
        sViewsWithIds.put(R.id.tv_name2, 22);
        sViewsWithIds.put(R.id.fl_set2, 23);
        sViewsWithIds.put(R.id.tv_count, 24);
        sViewsWithIds.put(R.id.tv_manage, 25);
        sViewsWithIds.put(R.id.refreshLayout, 26);
        sViewsWithIds.put(R.id.header, 27);
        sViewsWithIds.put(R.id.rv, 28);
        sViewsWithIds.put(R.id.ll_empty, 29);
        sViewsWithIds.put(R.id.footer, 30);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FrgMainUser3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-one slots: the root plus the thirty ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FrgMainUser3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, flSet comes
        // from slot 11 and flSet2 from slot 23, header from slot 27 and footer from slot 30. A
        // cast that does not match the real view type throws ClassCastException during
        // construction. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[30]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[27]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[20]
            );
        // The root here is cast to a CoordinatorLayout, not a LinearLayout, so the layout's
        // top-level element must be one or this cast fails.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root after its tag is cleared. invalidateAll then marks the
        // first binding pass as pending.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this object's lock because the same binding instance reads it in
        // hasPendingBindings and clears it in executeBindings.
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
            // There are no variables, so every id is accepted, nothing is kept and true is
            // returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since a local field count of 0 leaves no observed fields to change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The binding pass only clears the flag; no view is updated, because no data is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
