/*
 * Exposes typed references to twelve views of the act_user_set layout: one Button, one ImageView,
 * seven LinearLayouts and three TextViews. A concrete subclass passes the views into the protected
 * constructor, which stores them in final public fields. Instances come from the static inflate
 * overloads, which build a new tree from the layout, or from bind, which attaches to a view
 * already inflated from it. Overloads without a component argument forward with DataBindingUtil's
 * default component, so each path ends in a library call keyed by R.layout.act_user_set.
 */
package com.alnoren.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.merchant.R;

public abstract class ActUserSetBinding extends ViewDataBinding {
  /**
   * Fields are final and non-null, set once in the constructor and never reassigned.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivRealName;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final LinearLayout llPwdTrade;

  @NonNull
  public final LinearLayout llRealName;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPwdTrade;

  @NonNull
  public final TextView tvRealName;

  /**
   * Parameters follow alphabetical field order. Seven LinearLayouts from llAbout to llRealName sit
   * together, so reordering them still compiles but binds the wrong rows.
   */
  protected ActUserSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, ImageView ivRealName, LinearLayout llAbout, LinearLayout llAddress,
      LinearLayout llBank, LinearLayout llPhone, LinearLayout llPwd, LinearLayout llPwdTrade,
      LinearLayout llRealName, TextView tvMobile, TextView tvPwdTrade, TextView tvRealName) {
    // The parent is set up first with the component, root view and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivRealName = ivRealName;
    this.llAbout = llAbout;
    this.llAddress = llAddress;
    this.llBank = llBank;
    this.llPhone = llPhone;
    this.llPwd = llPwd;
    this.llPwdTrade = llPwdTrade;
    this.llRealName = llRealName;
    this.tvMobile = tvMobile;
    this.tvPwdTrade = tvPwdTrade;
    this.tvRealName = tvRealName;
  }

  @NonNull
  public static ActUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.act_user_set and types the result as this class.
    return ViewDataBinding.<ActUserSetBinding>inflateInternal(inflater, R.layout.act_user_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActUserSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the returned root must be added to a hierarchy by the
    // caller.
    return ViewDataBinding.<ActUserSetBinding>inflateInternal(inflater, R.layout.act_user_set, null, false, component);
  }

  public static ActUserSetBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUserSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view of this layout and casts it to this type.
    return (ActUserSetBinding)bind(component, view, R.layout.act_user_set);
  }
}
