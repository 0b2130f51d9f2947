/*
 * Gives typed access to the act_home_object_buy_result layout: one FrameLayout and four TextViews,
 * held as public final fields. Inflate overloads create the views, and bind wraps views already
 * inflated. Both route the layout id through ViewDataBinding, and the concrete subclass supplies
 * the field values.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class ActHomeObjectBuyResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBack;

  /**
   * Typed as TextView, so the view at this id in the layout must be a TextView or the subclass
   * cast throws ClassCastException; the same holds for llMine.
   */
  @NonNull
  public final TextView llFinish;

  @NonNull
  public final TextView llMine;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the five references after the superclass records the root and the observed-field
   * count.
   */
  protected ActHomeObjectBuyResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBack, TextView llFinish, TextView llMine, TextView tvHint, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.llFinish = llFinish;
    this.llMine = llMine;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  /**
   * With a non-null root and attachToRoot true, the result is attached; otherwise root only
   * supplies layout params.
   */
  @NonNull
  public static ActHomeObjectBuyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the other overloads fill it from
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActHomeObjectBuyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActHomeObjectBuyResultBinding>inflateInternal(inflater, R.layout.act_home_object_buy_result, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as passing null and false.
   */
  @NonNull
  public static ActHomeObjectBuyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActHomeObjectBuyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActHomeObjectBuyResultBinding>inflateInternal(inflater, R.layout.act_home_object_buy_result, null, false, component);
  }

  /**
   * Use this for a hierarchy already inflated from act_home_object_buy_result; the result is cast
   * to this type.
   */
  public static ActHomeObjectBuyResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActHomeObjectBuyResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActHomeObjectBuyResultBinding)bind(component, view, R.layout.act_home_object_buy_result);
  }
}
