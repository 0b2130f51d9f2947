package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

/**
 * Holds the views with ids in act_user_merchant_apply. Each field is set once in the constructor
 * and never reassigned.
 */
public abstract class ActUserMerchantApplyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText edtId;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNote;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivHold;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final FrameLayout llHold;

  @NonNull
  public final TextView tvIdTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvSize;

  /**
   * Views must arrive in this parameter order, not layout order. Several arguments share a type
   * (three EditTexts, four TextViews), so a swapped argument compiles and runs but points a field
   * at the wrong view.
   */
  protected ActUserMerchantApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, EditText edtId, EditText edtName, EditText edtNote, ImageView ivBack,
      ImageView ivFront, ImageView ivHold, LinearLayout llAdd, FrameLayout llHold,
      TextView tvIdTitle, TextView tvNameTitle, TextView tvReason, TextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.edtId = edtId;
    this.edtName = edtName;
    this.edtNote = edtNote;
    this.ivBack = ivBack;
    this.ivFront = ivFront;
    this.ivHold = ivHold;
    this.llAdd = llAdd;
    this.llHold = llHold;
    this.tvIdTitle = tvIdTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvReason = tvReason;
    this.tvSize = tvSize;
  }

  @NonNull
  public static ActUserMerchantApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Code that uses this method casts the component param
   * to the actual DataBindingComponent class expected.
   */
  @Deprecated
  @NonNull
  public static ActUserMerchantApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActUserMerchantApplyBinding>inflateInternal(inflater, R.layout.act_user_merchant_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ActUserMerchantApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Code that uses this method casts the component param
   * to the actual DataBindingComponent class expected.
   */
  @Deprecated
  @NonNull
  public static ActUserMerchantApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the XML root's layout params are not resolved until the caller
    // adds the view somewhere.
    return ViewDataBinding.<ActUserMerchantApplyBinding>inflateInternal(inflater, R.layout.act_user_merchant_apply, null, false, component);
  }

  public static ActUserMerchantApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Code that uses this method casts the component param
   * to the actual DataBindingComponent class expected.
   */
  @Deprecated
  public static ActUserMerchantApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an act_user_merchant_apply layout. Otherwise the lookup does not
    // yield this binding type.
    return (ActUserMerchantApplyBinding)bind(component, view, R.layout.act_user_merchant_apply);
  }
}
