/*
 * Holds typed references to the views of the act_market_moment_detail layout and offers static
 * ways to get them. The inflate overloads build the view tree from the layout resource, while bind
 * wraps a tree that already exists. Both routes go through the data binding library, which creates
 * the concrete subclass and passes the views it found into the protected constructor. Each public
 * field is final and set once there, so callers read views such as tvPrice or refreshLayout
 * straight off the returned object instead of looking them up by ID.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract, so only a subclass that knows this layout's ID-to-slot map can build it; callers get
 * instances through the static methods below.
 */
public abstract class ActMarketMomentDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivChain;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout llBid;

  @NonNull
  public final LinearLayout llChain;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llGather;

  @NonNull
  public final LinearLayout llUser;

  /**
   * A SmartRefreshLayout from an outside library rather than a platform widget, so the layout must
   * declare that class for the subclass's cast to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvChain;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLevelType;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOfferCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvSkj;

  @NonNull
  public final TextView tvStop;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Called by the subclass after it has collected the views; _localFieldCount tells the base class
   * how many observable fields to track.
   */
  protected ActMarketMomentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBanner, ImageView ivAvatar, ImageView ivChain, ImageView ivFollow,
      LinearLayout llBid, LinearLayout llChain, LinearLayout llFollow, LinearLayout llGather,
      LinearLayout llUser, SmartRefreshLayout refreshLayout, TextView tvBuy, TextView tvChain,
      TextView tvCollectCount, TextView tvContent, TextView tvFollow, TextView tvLevelType,
      TextView tvNickname, TextView tvOfferCount, TextView tvPrice, TextView tvReadCount,
      TextView tvSkj, TextView tvStop, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBanner = flBanner;
    this.ivAvatar = ivAvatar;
    this.ivChain = ivChain;
    this.ivFollow = ivFollow;
    this.llBid = llBid;
    this.llChain = llChain;
    this.llFollow = llFollow;
    this.llGather = llGather;
    this.llUser = llUser;
    this.refreshLayout = refreshLayout;
    this.tvBuy = tvBuy;
    this.tvChain = tvChain;
    this.tvCollectCount = tvCollectCount;
    this.tvContent = tvContent;
    this.tvFollow = tvFollow;
    this.tvLevelType = tvLevelType;
    this.tvNickname = tvNickname;
    this.tvOfferCount = tvOfferCount;
    this.tvPrice = tvPrice;
    this.tvReadCount = tvReadCount;
    this.tvSkj = tvSkj;
    this.tvStop = tvStop;
    this.vLine = vLine;
  }

  /**
   * Uses the library's default component. When attachToRoot is false, the parent only supplies
   * layout parameters, and the caller must still add getRoot() to it.
   */
  @NonNull
  public static ActMarketMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the component, with this fixed layout resource, to inflateInternal, which inflates the
   * tree and returns the matching binding.
   */
  @Deprecated
  @NonNull
  public static ActMarketMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMarketMomentDetailBinding>inflateInternal(inflater, R.layout.act_market_moment_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and must be
   * attached by the caller.
   */
  @NonNull
  public static ActMarketMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMarketMomentDetailBinding>inflateInternal(inflater, R.layout.act_market_moment_detail, null, false, component);
  }

  /**
   * Wraps an existing view tree, which should be the root of this layout, using the default
   * component.
   */
  @NonNull
  public static ActMarketMomentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketMomentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMarketMomentDetailBinding)bind(component, view, R.layout.act_market_moment_detail);
  }
}
