/*
 * Holds typed, final references to the views of the act_market_detail_auction layout, including a
 * nested binding for an included name-tag layout. It also offers the static calls that inflate or
 * attach that layout. Callers get an instance of this abstract type from inflate or bind, and its
 * concrete subclass finds the views and passes them to the protected constructor. Unlike the plain
 * view fields, llNameTag is itself a binding and is registered with this one in the constructor.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class ActMarketDetailAuctionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAuthor;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flChainInfo;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flShare;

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

  /**
   * Typed as the included layout's binding rather than as a view.
   */
  @NonNull
  public final LayoutObjectNameTagBinding llNameTag;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final LinearLayout llTime;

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
  public final TextView tvMinute;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvStartPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStop;

  /**
   * Views arrive from the subclass in this fixed parameter order. _localFieldCount sets how many
   * observable fields the base class tracks.
   */
  protected ActMarketDetailAuctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flAuthor, FrameLayout flBack, FrameLayout flBanner,
      FrameLayout flChainInfo, FrameLayout flContent, FrameLayout flShare, ImageView ivFollow,
      LinearLayout llBid, LinearLayout llBond, LinearLayout llBtn, LinearLayout llFollow,
      LayoutObjectNameTagBinding llNameTag, LinearLayout llStop, LinearLayout llTime,
      TextView tvBid1, TextView tvBid2, TextView tvBond, TextView tvCollectCount,
      TextView tvCurrentPrice, TextView tvDelayedMinutes, TextView tvFollow, TextView tvHour,
      TextView tvMinute, TextView tvNone, TextView tvSecond, TextView tvStartPrice,
      TextView tvStatus, TextView tvStop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAuthor = flAuthor;
    this.flBack = flBack;
    this.flBanner = flBanner;
    this.flChainInfo = flChainInfo;
    this.flContent = flContent;
    this.flShare = flShare;
    this.ivFollow = ivFollow;
    this.llBid = llBid;
    this.llBond = llBond;
    this.llBtn = llBtn;
    this.llFollow = llFollow;
    this.llNameTag = llNameTag;
    // Registers the included binding as contained in this one, so rebind requests from the child
    // are routed through this binding.
    setContainedBinding(this.llNameTag);
    this.llStop = llStop;
    this.llTime = llTime;
    this.tvBid1 = tvBid1;
    this.tvBid2 = tvBid2;
    this.tvBond = tvBond;
    this.tvCollectCount = tvCollectCount;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDelayedMinutes = tvDelayedMinutes;
    this.tvFollow = tvFollow;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvNone = tvNone;
    this.tvSecond = tvSecond;
    this.tvStartPrice = tvStartPrice;
    this.tvStatus = tvStatus;
    this.tvStop = tvStop;
  }

  /**
   * Uses the default component from DataBindingUtil. Root may be null, and the tree is attached
   * only when attachToRoot is true.
   */
  @NonNull
  public static ActMarketDetailAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketDetailAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. The base class inflates act_market_detail_auction, maps its views and
    // returns them typed as this class.
    return ViewDataBinding.<ActMarketDetailAuctionBinding>inflateInternal(inflater, R.layout.act_market_detail_auction, root, attachToRoot, component);
  }

  /**
   * Passes no parent and never attaches, so the caller adds the returned root view itself.
   */
  @NonNull
  public static ActMarketDetailAuctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketDetailAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with root fixed to null and attachToRoot fixed to
    // false.
    return ViewDataBinding.<ActMarketDetailAuctionBinding>inflateInternal(inflater, R.layout.act_market_detail_auction, null, false, component);
  }

  /**
   * The view is expected to be the root of act_market_detail_auction, because the lookup is keyed
   * on that layout id.
   */
  public static ActMarketDetailAuctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMarketDetailAuctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup returns a ViewDataBinding, so this cast narrows it to this type.
    return (ActMarketDetailAuctionBinding)bind(component, view, R.layout.act_market_detail_auction);
  }
}
