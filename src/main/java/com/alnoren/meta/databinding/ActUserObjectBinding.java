/*
 * Declares the typed view handles for the user object screen and the static entry points that
 * produce them. Every inflate overload ends in inflateInternal with R.layout.act_user_object. bind
 * routes an existing view through the base bind with the same layout. The constructor is
 * protected, so instances come from a subclass that passes in every view. One field is a whole
 * LayoutObjectNameTagBinding for an included layout, and the constructor attaches it as a child
 * binding.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class ActUserObjectBinding extends ViewDataBinding {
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
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llLockTime;

  /**
   * Unlike the other fields, this holds a binding for an included layout rather than a view.
   */
  @NonNull
  public final LayoutObjectNameTagBinding llNameTag;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvLastTradePrice;

  @NonNull
  public final TextView tvLockRemainDay;

  @NonNull
  public final TextView tvLockRemainHour;

  @NonNull
  public final TextView tvLockTime;

  @NonNull
  public final TextView tvOfferCount;

  @NonNull
  public final TextView tvPremiumPrice;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameters are in alphabetical field-name order. A subclass must pass each view in its
   * matching position, because views of the same type, such as the nine TextViews, would be
   * swapped without any cast error.
   */
  protected ActUserObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAuthor, FrameLayout flBack, FrameLayout flBanner, FrameLayout flChainInfo,
      FrameLayout flContent, FrameLayout flShare, LinearLayout llLock, LinearLayout llLockTime,
      LayoutObjectNameTagBinding llNameTag, LinearLayout llPrice, TextView tvBuyPrice,
      TextView tvCollectCount, TextView tvLastTradePrice, TextView tvLockRemainDay,
      TextView tvLockRemainHour, TextView tvLockTime, TextView tvOfferCount, TextView tvPremiumPrice,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAuthor = flAuthor;
    this.flBack = flBack;
    this.flBanner = flBanner;
    this.flChainInfo = flChainInfo;
    this.flContent = flContent;
    this.flShare = flShare;
    this.llLock = llLock;
    this.llLockTime = llLockTime;
    this.llNameTag = llNameTag;
    // Links the included binding to this one as its child. The subclass then forwards
    // invalidation, pending-binding checks and the lifecycle owner to it.
    setContainedBinding(this.llNameTag);
    this.llPrice = llPrice;
    this.tvBuyPrice = tvBuyPrice;
    this.tvCollectCount = tvCollectCount;
    this.tvLastTradePrice = tvLastTradePrice;
    this.tvLockRemainDay = tvLockRemainDay;
    this.tvLockRemainHour = tvLockRemainHour;
    this.tvLockTime = tvLockTime;
    this.tvOfferCount = tvOfferCount;
    this.tvPremiumPrice = tvPremiumPrice;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActUserObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Code that uses this method casts the component param
   * to the actual DataBindingComponent class expected.
   */
  @Deprecated
  @NonNull
  public static ActUserObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActUserObjectBinding>inflateInternal(inflater, R.layout.act_user_object, root, attachToRoot, component);
  }

  @NonNull
  public static ActUserObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated unattached (root null, attachToRoot false). Its
    // root therefore gets no parent LayoutParams.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Code that uses this method casts the component param
   * to the actual DataBindingComponent class expected.
   */
  @Deprecated
  @NonNull
  public static ActUserObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActUserObjectBinding>inflateInternal(inflater, R.layout.act_user_object, null, false, component);
  }

  public static ActUserObjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Code that uses this method casts the component param
   * to the actual DataBindingComponent class expected.
   */
  @Deprecated
  public static ActUserObjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from act_user_object, because the base bind uses that
    // layout id to choose the binding type.
    return (ActUserObjectBinding)bind(component, view, R.layout.act_user_object);
  }
}
