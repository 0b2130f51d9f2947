/*
 * Holds final references to the eighteen frame, image, linear-layout and text views of the
 * act_user_object layout, so callers reach each view through a typed field. The protected
 * constructor receives the views from a concrete subclass and stores them once. The static inflate
 * overloads build a new view tree from the layout, while bind wraps a view that is already
 * inflated. Overloads without a component argument substitute DataBindingUtil's default component
 * and delegate, so every entry point ends in a library call keyed by R.layout.act_user_object.
 */
package com.alnoren.merchant.databinding;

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

import com.alnoren.merchant.R;

public abstract class ActUserObjectBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so it keeps the same view for the
   * binding's lifetime.
   */
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llToken;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLevelType;

  @NonNull
  public final TextView tvMaxPrice;

  @NonNull
  public final TextView tvMinPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOfferCount;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTokenId;

  /**
   * Receives the views in alphabetical order of field name. Ten TextView parameters run
   * consecutively from tvCollectCount to tvTokenId, so a subclass that swaps two of them compiles
   * yet shows text in the wrong place.
   */
  protected ActUserObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBack, FrameLayout flBanner, FrameLayout flShare, ImageView ivAvatar,
      ImageView ivContent, LinearLayout llName, LinearLayout llToken, LinearLayout llUser,
      TextView tvCollectCount, TextView tvContent, TextView tvLevelType, TextView tvMaxPrice,
      TextView tvMinPrice, TextView tvName, TextView tvNickname, TextView tvOfferCount,
      TextView tvQuantity, TextView tvTokenId) {
    // The parent is initialised first with the component, the root view and the count of observed
    // local fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.flBanner = flBanner;
    this.flShare = flShare;
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
    this.llName = llName;
    this.llToken = llToken;
    this.llUser = llUser;
    this.tvCollectCount = tvCollectCount;
    this.tvContent = tvContent;
    this.tvLevelType = tvLevelType;
    this.tvMaxPrice = tvMaxPrice;
    this.tvMinPrice = tvMinPrice;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvOfferCount = tvOfferCount;
    this.tvQuantity = tvQuantity;
    this.tvTokenId = tvTokenId;
  }

  @NonNull
  public static ActUserObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component. With attachToRoot false, root only provides layout
    // parameters and the returned view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.act_user_object and returns it typed as this class; the component may be
    // null.
    return ViewDataBinding.<ActUserObjectBinding>inflateInternal(inflater, R.layout.act_user_object, root, attachToRoot, component);
  }

  @NonNull
  public static ActUserObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the caller must add the root view to a hierarchy.
    return ViewDataBinding.<ActUserObjectBinding>inflateInternal(inflater, R.layout.act_user_object, null, false, component);
  }

  public static ActUserObjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUserObjectBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view from this layout and casts it to this type.
    return (ActUserObjectBinding)bind(component, view, R.layout.act_user_object);
  }
}
