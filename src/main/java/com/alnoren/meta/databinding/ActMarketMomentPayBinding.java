/*
 * Gives typed access to the views of the act_market_moment_pay layout: an amount and balance
 * display, a switch, charge and pay-type rows, a RecyclerView and a confirm button. The static
 * inflate overloads build the tree from the layout, while bind wraps one that already exists. Both
 * reach the protected constructor through the data binding library, which assigns each view once
 * to a final field.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;

public abstract class ActMarketMomentPayBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivBalance;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final RecyclerView rv;

  /**
   * A platform Switch, so its checked state is read and set through the standard Switch methods.
   */
  @NonNull
  public final Switch sw;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvResidue;

  /**
   * Parameters follow the alphabetical field order; the subclass must pass views in exactly this
   * sequence.
   */
  protected ActMarketMomentPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, ImageView ivBalance, LinearLayout llBalance, LinearLayout llCharge,
      LinearLayout llGroup, LinearLayout llPayType, RecyclerView rv, Switch sw, TextView tvAmount,
      TextView tvBalance, TextView tvResidue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivBalance = ivBalance;
    this.llBalance = llBalance;
    this.llCharge = llCharge;
    this.llGroup = llGroup;
    this.llPayType = llPayType;
    this.rv = rv;
    this.sw = sw;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvResidue = tvResidue;
  }

  /**
   * With attachToRoot false, the caller still has to add getRoot() to root.
   */
  @NonNull
  public static ActMarketMomentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the component as a plain Object along with the fixed pay layout resource.
   */
  @Deprecated
  @NonNull
  public static ActMarketMomentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMarketMomentPayBinding>inflateInternal(inflater, R.layout.act_market_moment_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActMarketMomentPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent and false: the result is detached and has no container layout parameters.
   */
  @Deprecated
  @NonNull
  public static ActMarketMomentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMarketMomentPayBinding>inflateInternal(inflater, R.layout.act_market_moment_pay, null, false, component);
  }

  /**
   * The view given should be this layout's root.
   */
  @NonNull
  public static ActMarketMomentPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketMomentPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMarketMomentPayBinding)bind(component, view, R.layout.act_market_moment_pay);
  }
}
