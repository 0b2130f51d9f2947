/*
 * Concrete binding for the act_user_invite layout. It scans the inflated hierarchy once into an
 * array indexed by the id map below, then passes the typed slots to the parent constructor. A
 * dirty-flag word under the instance lock tracks whether a binding pass is pending. With no
 * variables and no observed fields, executeBindings only clears that word. Construction marks the
 * binding dirty and requests a rebind, so hasPendingBindings returns true until the pass runs.
 */
package com.alnoren.meta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public class ActUserInviteBindingImpl extends ActUserInviteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Numbering starts at 1 because the root view always takes slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_content, 1);
    sViewsWithIds.put(R.id.tv_invite_code2, 2);
    sViewsWithIds.put(R.id.iv_qr2, 3);
    sViewsWithIds.put(R.id.fl_avatar, 4);
    sViewsWithIds.put(R.id.tv_avatar, 5);
    sViewsWithIds.put(R.id.iv_avatar, 6);
    sViewsWithIds.put(R.id.tv_name2, 7);
    sViewsWithIds.put(R.id.tv_inviteStr, 8);
    sViewsWithIds.put(R.id.ll_root, 9);
    sViewsWithIds.put(R.id.ll_finish, 10);
    sViewsWithIds.put(R.id.ll_share, 11);
    sViewsWithIds.put(R.id.tv_name, 12);
    sViewsWithIds.put(R.id.tv_invite_code, 13);
    sViewsWithIds.put(R.id.btn_copy_code, 14);
    sViewsWithIds.put(R.id.iv_qr, 15);
    sViewsWithIds.put(R.id.tv_url, 16);
    sViewsWithIds.put(R.id.btn_copy, 17);
    sViewsWithIds.put(R.id.btn_confirm, 18);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ActUserInviteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 19 slots: the root plus the eighteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActUserInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reads each view from its mapped slot. For example, btn_confirm was put at 18, so
    // bindings[18] becomes the Button btnConfirm, and ll_root at 9 is cast to FrameLayout for
    // llRoot.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[14]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[16]
        );
    // Slot 0 is the layout's root FrameLayout, a different view from llRoot in slot 9.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on root so that binding the same view again returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with one bit and then requests a rebind.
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
    // Any id is accepted and true is returned, though nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Zeroing the flags ends the pending state that hasPendingBindings reports.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
