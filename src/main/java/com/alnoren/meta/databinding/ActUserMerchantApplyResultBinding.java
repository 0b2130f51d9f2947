package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

/**
 * Holds the views with ids in act_user_merchant_apply_result. Each field is set once in the
 * constructor and never reassigned.
 */
public abstract class ActUserMerchantApplyResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivHold;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIdTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvNote;

  /**
   * Views must arrive in this parameter order. Seven TextViews and four ImageViews share types, so
   * a swapped argument still casts and silently binds a field to the wrong view.
   */
  protected ActUserMerchantApplyResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivFront, ImageView ivHold,
      ImageView ivResult, TextView tvHint, TextView tvId, TextView tvIdTitle, TextView tvName,
      TextView tvNameTitle, TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivFront = ivFront;
    this.ivHold = ivHold;
    this.ivResult = ivResult;
    this.tvHint = tvHint;
    this.tvId = tvId;
    this.tvIdTitle = tvIdTitle;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvNote = tvNote;
  }

  @NonNull
  public static ActUserMerchantApplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Code that uses this method casts the component param
   * to the actual DataBindingComponent class expected.
   */
  @Deprecated
  @NonNull
  public static ActUserMerchantApplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the result is not added to
    // it.
    return ViewDataBinding.<ActUserMerchantApplyResultBinding>inflateInternal(inflater, R.layout.act_user_merchant_apply_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActUserMerchantApplyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Code that uses this method casts the component param
   * to the actual DataBindingComponent class expected.
   */
  @Deprecated
  @NonNull
  public static ActUserMerchantApplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the XML root's layout params stay unresolved until the view is
    // attached.
    return ViewDataBinding.<ActUserMerchantApplyResultBinding>inflateInternal(inflater, R.layout.act_user_merchant_apply_result, null, false, component);
  }

  public static ActUserMerchantApplyResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Code that uses this method casts the component param
   * to the actual DataBindingComponent class expected.
   */
  @Deprecated
  public static ActUserMerchantApplyResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an act_user_merchant_apply_result layout for this cast to hold.
    return (ActUserMerchantApplyResultBinding)bind(component, view, R.layout.act_user_merchant_apply_result);
  }
}
