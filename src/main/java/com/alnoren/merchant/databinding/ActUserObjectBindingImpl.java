/*
 * Concrete binding for the act_user_object layout. It locates its eighteen views in one pass over
 * the hierarchy and stores them through the parent constructor. A single dirty-flag word, read and
 * written under the instance lock, records whether a rebind is pending. The binding declares no
 * variables and watches no observable fields, so executeBindings only resets the flag. The
 * constructor marks the binding dirty and requests a rebind, so hasPendingBindings reports true
 * until that pass runs.
 */
package com.alnoren.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnoren.merchant.R;

public class ActUserObjectBindingImpl extends ActUserObjectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Indices start at 1 because mapBindings puts the root view in slot 0. The indices follow this
    // map order, not the parameter order below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_banner, 1);
    sViewsWithIds.put(R.id.ll_name, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.ll_token, 4);
    sViewsWithIds.put(R.id.tv_tokenId, 5);
    sViewsWithIds.put(R.id.tv_levelType, 6);
    sViewsWithIds.put(R.id.tv_quantity, 7);
    sViewsWithIds.put(R.id.tv_maxPrice, 8);
    sViewsWithIds.put(R.id.tv_minPrice, 9);
    sViewsWithIds.put(R.id.tv_collectCount, 10);
    sViewsWithIds.put(R.id.tv_offerCount, 11);
    sViewsWithIds.put(R.id.llUser, 12);
    sViewsWithIds.put(R.id.iv_avatar, 13);
    sViewsWithIds.put(R.id.tv_nickname, 14);
    sViewsWithIds.put(R.id.tv_content, 15);
    sViewsWithIds.put(R.id.iv_content, 16);
    sViewsWithIds.put(R.id.fl_back, 17);
    sViewsWithIds.put(R.id.fl_share, 18);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActUserObjectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Requests 19 slots: the root plus ids 1 to 18.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActUserObjectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument is read from the slot its id was given. For example, fl_back is stored at 17,
    // so bindings[17] becomes flBack, and the last parameter, tvTokenId, comes from slot 5.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[18]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        );
    // Slot 0 holds the root LinearLayout, which is kept separately because no public field exposes
    // it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on root so that a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets one bit, replacing the all-ones value from the field initialiser; requestRebind
        // then schedules the pass that clears it.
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
    // Takes any id, stores nothing and reports success, because the binding holds no variables.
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
      // Resetting to 0 under the lock makes hasPendingBindings return false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
