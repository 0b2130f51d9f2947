/*
 * Concrete binding for act_market_auction_detail that finds every view once, at construction, and
 * has no variables or expressions to evaluate. The static table gives each view id a slot.
 * mapBindings walks the inflated tree and fills a 35-entry array, with slot 0 holding the root
 * LinearLayout. The private constructor then casts each slot into the matching parameter of the
 * abstract constructor. After that, the dirty-flag methods run the usual rebind cycle, which here
 * only clears the flag.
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

public class ActMarketAuctionDetailBindingImpl extends ActMarketAuctionDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so mapBindings has no nested bindings to create here.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 1);
    sViewsWithIds.put(R.id.fl_banner, 2);
    sViewsWithIds.put(R.id.ll_auction, 3);
    sViewsWithIds.put(R.id.tv_status, 4);
    sViewsWithIds.put(R.id.ll_time, 5);
    sViewsWithIds.put(R.id.tv_statusName, 6);
    sViewsWithIds.put(R.id.tv_hour, 7);
    sViewsWithIds.put(R.id.tv_minute, 8);
    sViewsWithIds.put(R.id.tv_second, 9);
    sViewsWithIds.put(R.id.tv_currentPrice, 10);
    sViewsWithIds.put(R.id.tv_readCount, 11);
    sViewsWithIds.put(R.id.tv_bond, 12);
    sViewsWithIds.put(R.id.tv_collectCount, 13);
    sViewsWithIds.put(R.id.tv_offerCount, 14);
    sViewsWithIds.put(R.id.tv_delayedMinutes, 15);
    sViewsWithIds.put(R.id.ll_bond, 16);
    sViewsWithIds.put(R.id.tv_bondHint, 17);
    sViewsWithIds.put(R.id.rl_info, 18);
    sViewsWithIds.put(R.id.v_iLine, 19);
    sViewsWithIds.put(R.id.tv_i, 20);
    sViewsWithIds.put(R.id.rl_bid, 21);
    sViewsWithIds.put(R.id.v_bLine, 22);
    sViewsWithIds.put(R.id.tv_b, 23);
    sViewsWithIds.put(R.id.vp, 24);
    sViewsWithIds.put(R.id.ll_btn, 25);
    sViewsWithIds.put(R.id.ll_follow, 26);
    sViewsWithIds.put(R.id.iv_follow, 27);
    sViewsWithIds.put(R.id.tv_follow, 28);
    sViewsWithIds.put(R.id.ll_bid, 29);
    sViewsWithIds.put(R.id.tv_bid1, 30);
    sViewsWithIds.put(R.id.tv_bid2, 31);
    sViewsWithIds.put(R.id.tv_none, 32);
    sViewsWithIds.put(R.id.ll_stop, 33);
    sViewsWithIds.put(R.id.tv_stop, 34);
  }
  /**
   * Outermost view of the layout, taken from slot 0, which the table never assigns to an id.
   */
  @NonNull
  private final LinearLayout rootLayout;

  public ActMarketAuctionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 35 is root slot 0 plus the 34 ids in the table. It must cover every slot index the
    // table uses.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  private ActMarketAuctionDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the abstract constructor's parameter order, not slot order. flBanner comes
    // first from slot 2, while refreshLayout, in slot 1, is tenth. The 0 means no observable
    // fields are tracked.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[2]
      , (android.widget.ImageView) bindings[27]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[29]
      , (android.widget.LinearLayout) bindings[16]
      , (android.widget.LinearLayout) bindings[25]
      , (android.widget.LinearLayout) bindings[26]
      , (android.widget.LinearLayout) bindings[33]
      , (android.widget.LinearLayout) bindings[5]
      , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
      , (android.widget.RelativeLayout) bindings[21]
      , (android.widget.RelativeLayout) bindings[18]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[30]
      , (android.widget.TextView) bindings[31]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[32]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[34]
      , (android.view.View) bindings[22]
      , (android.view.View) bindings[19]
      , (com.alnoren.meta.module.market.view.MyViewPager) bindings[24]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's own tag before setRootTag records this binding on the root, so the binding
    // can later be looked up from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Writes under this object's lock, the same lock hasPendingBindings and executeBindings take,
    // so a check from another thread sees the new value.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true from construction until executeBindings has run, because invalidateAll sets the
    // flag to 1.
    synchronized(this) {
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
    // No observable fields are registered, so no field change requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions to evaluate, a rebind only resets the flag, which ends the pending
    // state.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, so the binding counts as pending as soon as it exists. The
   * constructor's invalidateAll then narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
