/*
 * Concrete binding for act_market_detail_auction: it finds forty id-tagged views plus the root
 * LinearLayout and passes them to ActMarketDetailAuctionBinding. The static table assigns each id
 * a slot from 1 to 40, and mapBindings fills a 41-entry array from it, with slot 0 holding the
 * root. The private constructor casts each slot to the type the parent constructor expects at that
 * position. No variable or expression is bound, so the dirty flag only records a pending rebind,
 * and executeBindings clears it.
 */
package com.alnoren.merchant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnoren.merchant.R;

public class ActMarketDetailAuctionBindingImpl extends ActMarketDetailAuctionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are the indices the private constructor reads back; for example,
        // R.id.ll_bid is put at 35, and bindings[35] becomes the sixth parent argument, llBid.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_banner, 1);
        sViewsWithIds.put(R.id.ll_name, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.ll_token, 4);
        sViewsWithIds.put(R.id.tv_tokenId, 5);
        sViewsWithIds.put(R.id.tv_levelType, 6);
        sViewsWithIds.put(R.id.tv_quantity, 7);
        sViewsWithIds.put(R.id.tv_currentPrice, 8);
        sViewsWithIds.put(R.id.tv_status, 9);
        sViewsWithIds.put(R.id.ll_time, 10);
        sViewsWithIds.put(R.id.tv_hour, 11);
        sViewsWithIds.put(R.id.tv_minute, 12);
        sViewsWithIds.put(R.id.tv_second, 13);
        sViewsWithIds.put(R.id.tv_startPrice, 14);
        sViewsWithIds.put(R.id.tv_collectCount, 15);
        sViewsWithIds.put(R.id.tv_delayedMinutes, 16);
        sViewsWithIds.put(R.id.tv_bond, 17);
        sViewsWithIds.put(R.id.ll_bond, 18);
        sViewsWithIds.put(R.id.llUser, 19);
        sViewsWithIds.put(R.id.iv_avatar, 20);
        sViewsWithIds.put(R.id.tv_nickname, 21);
        sViewsWithIds.put(R.id.rl_info, 22);
        sViewsWithIds.put(R.id.v_iLine, 23);
        sViewsWithIds.put(R.id.tv_i, 24);
        sViewsWithIds.put(R.id.rl_bid, 25);
        sViewsWithIds.put(R.id.v_bLine, 26);
        sViewsWithIds.put(R.id.tv_b, 27);
        sViewsWithIds.put(R.id.vp, 28);
        // fl_back takes slot 29 yet is the first constructor argument, so the order of this table
        // and the order of the arguments are independent; only matching numbers link them.
        sViewsWithIds.put(R.id.fl_back, 29);
        sViewsWithIds.put(R.id.fl_share, 30);
        sViewsWithIds.put(R.id.ll_btn, 31);
        sViewsWithIds.put(R.id.ll_follow, 32);
        sViewsWithIds.put(R.id.iv_follow, 33);
        sViewsWithIds.put(R.id.tv_follow, 34);
        sViewsWithIds.put(R.id.ll_bid, 35);
        sViewsWithIds.put(R.id.tv_bid1, 36);
        sViewsWithIds.put(R.id.tv_bid2, 37);
        sViewsWithIds.put(R.id.tv_none, 38);
        sViewsWithIds.put(R.id.ll_stop, 39);
        sViewsWithIds.put(R.id.tv_stop, 40);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActMarketDetailAuctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the array size: forty ids from sViewsWithIds plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActMarketDetailAuctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match what the layout actually holds at each slot; passing 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[23]
            , (com.alnoren.merchant.module.market.view.MyViewPager) bindings[28]
            );
        // Slot 0 is always the root; its existing tag is cleared before setRootTag records this
        // binding on the root view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first rebind pass calls executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment happens under this object's lock, and requestRebind runs after the lock is
        // released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value and returns true without storing either.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered to report changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flags to zero is the whole rebind;
            // hasPendingBindings then returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
