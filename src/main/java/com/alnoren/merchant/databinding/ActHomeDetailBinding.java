/*
 * Gives typed access to the views of layout act_home_detail. Sixteen final view fields are filled
 * once by the protected constructor and never reassigned. The static factories either inflate that
 * layout or bind an existing view, and each one funnels into ViewDataBinding with the same layout
 * id. The forms without a component supply DataBindingUtil's default one. The class is abstract,
 * so the concrete object always comes from a subclass that supplies the views.
 */
package com.alnoren.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.merchant.R;

public abstract class ActHomeDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivAuthorPic;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCollectionName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Arguments arrive in the same order as the fields above, so a subclass must pass views in
   * exactly this order; swapping two same-typed views, such as tvPrice and tvTime, would compile
   * and silently bind each field to the wrong widget.
   */
  protected ActHomeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBack, FrameLayout flBanner, FrameLayout flShare, ImageView ivAuthorPic,
      ImageView ivContent, LinearLayout llBtn, LinearLayout llName, RecyclerView rvTag, ScrollView sv,
      TextView tvAuthor, TextView tvCollectionName, TextView tvContent, TextView tvNote,
      TextView tvPrice, TextView tvStatus, TextView tvTime) {
    // The superclass must first be set up with the root and the count of observed local fields;
    // only then are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.flBanner = flBanner;
    this.flShare = flShare;
    this.ivAuthorPic = ivAuthorPic;
    this.ivContent = ivContent;
    this.llBtn = llBtn;
    this.llName = llName;
    this.rvTag = rvTag;
    this.sv = sv;
    this.tvAuthor = tvAuthor;
    this.tvCollectionName = tvCollectionName;
    this.tvContent = tvContent;
    this.tvNote = tvNote;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that behaves like the four-argument inflate with the default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the inflated tree always comes from act_home_detail; with
    // attachToRoot true the new tree is also added to root.
    return ViewDataBinding.<ActHomeDetailBinding>inflateInternal(inflater, R.layout.act_home_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent layout parameters, as in a call with root
    // null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActHomeDetailBinding>inflateInternal(inflater, R.layout.act_home_detail, null, false, component);
  }

  @NonNull
  public static ActHomeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActHomeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from act_home_detail; the cast is needed because the
    // inherited bind returns the general ViewDataBinding type.
    return (ActHomeDetailBinding)bind(component, view, R.layout.act_home_detail);
  }
}
