/*
 * Gives typed, final references to the views of the act_market_auction_detail layout and the
 * static calls that create them. A caller builds the view tree with one of the inflate overloads,
 * or wraps a tree that already exists with bind. Both paths return this abstract type. Its
 * concrete subclass finds each view and passes it to the protected constructor. The fields are set
 * once in that constructor and are final, so a caller can keep the binding for as long as the view
 * tree lives.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;
import com.alnoren.meta.module.market.view.MyViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActMarketAuctionDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout llAuction;

  @NonNull
  public final LinearLayout llBid;

  @NonNull
  public final LinearLayout llBond;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBid;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvBid1;

  @NonNull
  public final TextView tvBid2;

  @NonNull
  public final TextView tvBond;

  @NonNull
  public final TextView tvBondHint;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvDelayedMinutes;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvI;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvOfferCount;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusName;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final View vBLine;

  @NonNull
  public final View vILine;

  @NonNull
  public final MyViewPager vp;

  /**
   * The subclass must pass the views in exactly this parameter order, and each one lands in the
   * field of the same name. _localFieldCount tells the base class how many observable fields to
   * track, and the subclass passes zero.
   */
  protected ActMarketAuctionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBanner, ImageView ivFollow, LinearLayout llAuction, LinearLayout llBid,
      LinearLayout llBond, LinearLayout llBtn, LinearLayout llFollow, LinearLayout llStop,
      LinearLayout llTime, SmartRefreshLayout refreshLayout, RelativeLayout rlBid,
      RelativeLayout rlInfo, TextView tvB, TextView tvBid1, TextView tvBid2, TextView tvBond,
      TextView tvBondHint, TextView tvCollectCount, TextView tvCurrentPrice,
      TextView tvDelayedMinutes, TextView tvFollow, TextView tvHour, TextView tvI,
      TextView tvMinute, TextView tvNone, TextView tvOfferCount, TextView tvReadCount,
      TextView tvSecond, TextView tvStatus, TextView tvStatusName, TextView tvStop, View vBLine,
      View vILine, MyViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBanner = flBanner;
    this.ivFollow = ivFollow;
    this.llAuction = llAuction;
    this.llBid = llBid;
    this.llBond = llBond;
    this.llBtn = llBtn;
    this.llFollow = llFollow;
    this.llStop = llStop;
    this.llTime = llTime;
    this.refreshLayout = refreshLayout;
    this.rlBid = rlBid;
    this.rlInfo = rlInfo;
    this.tvB = tvB;
    this.tvBid1 = tvBid1;
    this.tvBid2 = tvBid2;
    this.tvBond = tvBond;
    this.tvBondHint = tvBondHint;
    this.tvCollectCount = tvCollectCount;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDelayedMinutes = tvDelayedMinutes;
    this.tvFollow = tvFollow;
    this.tvHour = tvHour;
    this.tvI = tvI;
    this.tvMinute = tvMinute;
    this.tvNone = tvNone;
    this.tvOfferCount = tvOfferCount;
    this.tvReadCount = tvReadCount;
    this.tvSecond = tvSecond;
    this.tvStatus = tvStatus;
    this.tvStatusName = tvStatusName;
    this.tvStop = tvStop;
    this.vBLine = vBLine;
    this.vILine = vILine;
    this.vp = vp;
  }

  /**
   * Attaches the new tree to root only when attachToRoot is true. Root may be null, in which case
   * the inflater has no parent to take layout params from. Uses the default component registered
   * with DataBindingUtil.
   */
  @NonNull
  public static ActMarketAuctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. Hands the inflating and the lookup of views to the base class, keyed on the
   * act_market_auction_detail layout id, and returns the result typed as this class.
   */
  @Deprecated
  @NonNull
  public static ActMarketAuctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMarketAuctionDetailBinding>inflateInternal(inflater, R.layout.act_market_auction_detail, root, attachToRoot, component);
  }

  /**
   * Builds a standalone tree with no parent that is never attached, so the caller must add the
   * root view itself.
   */
  @NonNull
  public static ActMarketAuctionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketAuctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with root fixed to null and attachToRoot fixed to
    // false.
    return ViewDataBinding.<ActMarketAuctionDetailBinding>inflateInternal(inflater, R.layout.act_market_auction_detail, null, false, component);
  }

  /**
   * Wraps a view tree inflated elsewhere. The view is expected to be the root of
   * act_market_auction_detail, because the lookup is keyed on that layout id.
   */
  public static ActMarketAuctionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMarketAuctionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup returns a ViewDataBinding, so this cast narrows it to the type callers
    // expect.
    return (ActMarketAuctionDetailBinding)bind(component, view, R.layout.act_market_auction_detail);
  }
}
