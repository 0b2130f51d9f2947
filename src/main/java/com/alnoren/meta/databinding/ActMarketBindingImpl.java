/*
 * Concrete binding for act_market that finds each view once, when constructed, and has no
 * variables or expressions. The static table assigns slots 1 to 17 to view ids. mapBindings fills
 * an 18-entry array whose slot 0 holds the root LinearLayout. The private constructor casts each
 * slot into the abstract constructor's parameters. The dirty-flag methods then run a rebind cycle
 * that only clears the flag.
 */
package com.alnoren.meta.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public class ActMarketBindingImpl extends ActMarketBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.sl, 3);
    sViewsWithIds.put(R.id.cv_banner, 4);
    sViewsWithIds.put(R.id.banner, 5);
    sViewsWithIds.put(R.id.ll_notice, 6);
    sViewsWithIds.put(R.id.tv_notice, 7);
    sViewsWithIds.put(R.id.ll_sale, 8);
    sViewsWithIds.put(R.id.ll_auction, 9);
    sViewsWithIds.put(R.id.ll_attention, 10);
    sViewsWithIds.put(R.id.tl, 11);
    sViewsWithIds.put(R.id.ll_price, 12);
    sViewsWithIds.put(R.id.v_price, 13);
    sViewsWithIds.put(R.id.ll_filter, 14);
    sViewsWithIds.put(R.id.tv_filter, 15);
    sViewsWithIds.put(R.id.rv, 16);
    sViewsWithIds.put(R.id.footer, 17);
  }
  @NonNull
  private final LinearLayout rootLayout;

  public ActMarketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 18 is root slot 0 plus the 17 ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActMarketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Order follows the parameters, not the slots. The banner from slot 5 comes first, and
    // refreshLayout from slot 1 is eleventh. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
      , (com.youth.banner.Banner) bindings[5]
      , (androidx.cardview.widget.CardView) bindings[4]
      , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[17]
      , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[2]
      , (android.widget.LinearLayout) bindings[10]
      , (android.widget.LinearLayout) bindings[9]
      , (android.widget.LinearLayout) bindings[14]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.LinearLayout) bindings[8]
      , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[16]
      , (android.widget.ScrollView) bindings[3]
      , (com.google.android.material.tabs.TabLayout) bindings[11]
      , (android.widget.TextView) bindings[15]
      , (com.sunfusheng.marqueeview.MarqueeView) bindings[7]
      , (android.widget.ImageView) bindings[13]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's own tag, then setRootTag records this binding on the root so it can be
    // looked up from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the same lock that hasPendingBindings and executeBindings use.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          // Stays true from construction until the first executeBindings clears the flag.
          if (mDirtyFlags != 0) {
              return true;
          }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and value, stores nothing and reports true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observable fields, no change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions exist, so a rebind only resets the flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
