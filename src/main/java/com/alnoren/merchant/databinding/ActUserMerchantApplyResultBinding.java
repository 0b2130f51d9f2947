/*
 * Gives typed, non-null references to the nine image and text views of the
 * act_user_merchant_apply_result layout, so screen code can read and fill them without looking
 * views up by id. A concrete subclass supplies the views through the protected constructor.
 * Callers get an instance in one of two ways: inflate the layout through an inflate overload, or
 * attach to an already inflated view with bind. Each overload without a component argument
 * forwards to its counterpart with DataBindingUtil's default component, so both paths end in the
 * same library call keyed by the same layout resource.
 */
package com.alnoren.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.merchant.R;

public abstract class ActUserMerchantApplyResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivHold;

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
   * Stores each view handed over by the subclass in its final field. Several parameters share a
   * type, such as six TextViews in a row, so passing them out of this order still compiles but
   * puts the wrong view in a field.
   */
  protected ActUserMerchantApplyResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivFront, ImageView ivHold, TextView tvHint,
      TextView tvId, TextView tvIdTitle, TextView tvName, TextView tvNameTitle, TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivFront = ivFront;
    this.ivHold = ivHold;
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
    // Forwards with the default component. The inflated root joins root only when attachToRoot is
    // true; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserMerchantApplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActUserMerchantApplyResultBinding>inflateInternal(inflater, R.layout.act_user_merchant_apply_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActUserMerchantApplyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserMerchantApplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the binding's root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActUserMerchantApplyResultBinding>inflateInternal(inflater, R.layout.act_user_merchant_apply_result, null, false, component);
  }

  public static ActUserMerchantApplyResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUserMerchantApplyResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from this layout, keyed by the layout
    // resource, and casts the result to this type.
    return (ActUserMerchantApplyResultBinding)bind(component, view, R.layout.act_user_merchant_apply_result);
  }
}
