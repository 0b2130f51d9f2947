/*
 * Holds typed, final references to the forty views of the act_market_detail_auction layout. It
 * provides static factories that inflate that layout or attach to an existing view tree from it.
 * Inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.act_market_detail_auction. Bind overloads end in ViewDataBinding.bind with the same id.
 * Overloads lacking a component use DataBindingUtil.getDefaultComponent(). The class is abstract,
 * so a subclass constructs it with the view instances already found.
 */
package com.alnoren.merchant.databinding;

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

import com.alnoren.merchant.R;
import com.alnoren.merchant.module.market.view.MyViewPager;

/**
 * Fields are public and final and assigned once in the constructor; their order in the
 * constructor, not their declaration order, decides which view each one receives.
 */
public abstract class ActMarketDetailAuctionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout llBid;

  @NonNull
  public final LinearLayout llBond;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llToken;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RelativeLayout rlBid;

  @NonNull
  public final RelativeLayout rlInfo;

  /**
   * tvB, tvI and the other short-named views are plain TextView or View references like the rest;
   * nothing here reads or changes their content.
   */
  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvBid1;

  @NonNull
  public final TextView tvBid2;

  @NonNull
  public final TextView tvBond;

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
  public final TextView tvLevelType;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvStartPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTokenId;

  /**
   * vBLine and vILine are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View vBLine;

  @NonNull
  public final View vILine;

  /**
   * The only field of an app-specific type; the subclass casts its slot to MyViewPager before
   * passing it in.
   */
  @NonNull
  public final MyViewPager vp;

  /**
   * All forty views are assigned by position, so a subclass must pass them in exactly this order;
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ActMarketDetailAuctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBack, FrameLayout flBanner, FrameLayout flShare,
      ImageView ivAvatar, ImageView ivFollow, LinearLayout llBid, LinearLayout llBond,
      LinearLayout llBtn, LinearLayout llFollow, LinearLayout llName, LinearLayout llStop,
      LinearLayout llTime, LinearLayout llToken, LinearLayout llUser, RelativeLayout rlBid,
      RelativeLayout rlInfo, TextView tvB, TextView tvBid1, TextView tvBid2, TextView tvBond,
      TextView tvCollectCount, TextView tvCurrentPrice, TextView tvDelayedMinutes, TextView tvFollow,
      TextView tvHour, TextView tvI, TextView tvLevelType, TextView tvMinute, TextView tvName,
      TextView tvNickname, TextView tvNone, TextView tvQuantity, TextView tvSecond,
      TextView tvStartPrice, TextView tvStatus, TextView tvStop, TextView tvTokenId, View vBLine,
      View vILine, MyViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.flBanner = flBanner;
    this.flShare = flShare;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.llBid = llBid;
    this.llBond = llBond;
    this.llBtn = llBtn;
    this.llFollow = llFollow;
    this.llName = llName;
    this.llStop = llStop;
    this.llTime = llTime;
    this.llToken = llToken;
    this.llUser = llUser;
    this.rlBid = rlBid;
    this.rlInfo = rlInfo;
    this.tvB = tvB;
    this.tvBid1 = tvBid1;
    this.tvBid2 = tvBid2;
    this.tvBond = tvBond;
    this.tvCollectCount = tvCollectCount;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDelayedMinutes = tvDelayedMinutes;
    this.tvFollow = tvFollow;
    this.tvHour = tvHour;
    this.tvI = tvI;
    this.tvLevelType = tvLevelType;
    this.tvMinute = tvMinute;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvNone = tvNone;
    this.tvQuantity = tvQuantity;
    this.tvSecond = tvSecond;
    this.tvStartPrice = tvStartPrice;
    this.tvStatus = tvStatus;
    this.tvStop = tvStop;
    this.tvTokenId = tvTokenId;
    this.vBLine = vBLine;
    this.vILine = vILine;
    this.vp = vp;
  }

  /**
   * Inflates under root with the default component; with attachToRoot false, root supplies only
   * layout parameters and the returned view is not added to it.
   */
  @NonNull
  public static ActMarketDetailAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMarketDetailAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMarketDetailAuctionBinding>inflateInternal(inflater, R.layout.act_market_detail_auction, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the two-argument overload passes null and false.
   */
  @NonNull
  public static ActMarketDetailAuctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMarketDetailAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMarketDetailAuctionBinding>inflateInternal(inflater, R.layout.act_market_detail_auction, null, false, component);
  }

  /**
   * Reuses a view tree already inflated from act_market_detail_auction instead of inflating a new
   * one.
   */
  public static ActMarketDetailAuctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMarketDetailAuctionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding, so the cast throws ClassCastException if a
    // non-null result is of another binding type.
    return (ActMarketDetailAuctionBinding)bind(component, view, R.layout.act_market_detail_auction);
  }
}
