/*
 * Exposes fifteen views of the frg_main_user2 layout as final, typed fields of a ViewDataBinding.
 * They range from plain Views and ImageViews to LinearLayouts, TextViews and two RecyclerViews. A
 * concrete subclass looks up the views and passes them to the protected constructor, which assigns
 * each field once; nothing here binds data. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.frg_main_user2 and differ only in parent, attach
 * flag and component. bind wraps a view that was already inflated from that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;

public abstract class FrgMainUser2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  /**
   * Held as a plain View, so only View methods can be called without a cast.
   */
  @NonNull
  public final View ivMessage;

  @NonNull
  public final LinearLayout llAccountDiamond;

  @NonNull
  public final LinearLayout llAccountPoint;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLevel;

  /**
   * rv and rvFun are separate RecyclerViews; each needs its own adapter and layout manager before
   * it shows items.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvFun;

  @NonNull
  public final TextView tvAccountBalanceCNY;

  @NonNull
  public final TextView tvAccountBalanceDIAMOND;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  /**
   * Also a plain View, so only general View properties such as size or visibility can be reached
   * without a cast.
   */
  @NonNull
  public final View vStatusBar;

  protected FrgMainUser2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMessage, ImageView ivAvatar, ImageView ivLevel, View ivMessage,
      LinearLayout llAccountDiamond, LinearLayout llAccountPoint, LinearLayout llInfo,
      LinearLayout llLevel, RecyclerView rv, RecyclerView rvFun, TextView tvAccountBalanceCNY,
      TextView tvAccountBalanceDIAMOND, TextView tvLevel, TextView tvName, View vStatusBar) {
    // The base class is set up first. The fields are final, so this is the only place they are
    // assigned, and the order of the parameters must match what the subclass passes.
    super(_bindingComponent, _root, _localFieldCount);
    this.flMessage = flMessage;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.ivMessage = ivMessage;
    this.llAccountDiamond = llAccountDiamond;
    this.llAccountPoint = llAccountPoint;
    this.llInfo = llInfo;
    this.llLevel = llLevel;
    this.rv = rv;
    this.rvFun = rvFun;
    this.tvAccountBalanceCNY = tvAccountBalanceCNY;
    this.tvAccountBalanceDIAMOND = tvAccountBalanceDIAMOND;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.vStatusBar = vStatusBar;
  }

  @NonNull
  public static FrgMainUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overload that supplies DataBindingUtil's default component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgMainUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself, as with LayoutInflater.
    return ViewDataBinding.<FrgMainUser2Binding>inflateInternal(inflater, R.layout.frg_main_user2, root, attachToRoot, component);
  }

  @NonNull
  public static FrgMainUser2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgMainUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so root-level layout params in the layout are not
    // applied.
    return ViewDataBinding.<FrgMainUser2Binding>inflateInternal(inflater, R.layout.frg_main_user2, null, false, component);
  }

  public static FrgMainUser2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrgMainUser2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from frg_main_user2, so the base bind
    // produced this type.
    return (FrgMainUser2Binding)bind(component, view, R.layout.frg_main_user2);
  }
}
