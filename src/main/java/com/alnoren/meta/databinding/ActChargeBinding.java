/*
 * Gives typed access to the five views of layout act_charge, stored in final fields that the
 * protected constructor fills once. The static inflate and bind methods all resolve through
 * ViewDataBinding with the act_charge layout id. The forms without a component pass
 * DataBindingUtil's default one. Because the class is abstract, instances come only from a
 * subclass that passes the views.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;

public abstract class ActChargeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvLimit;

  @NonNull
  public final TextView tvBalance;

  /**
   * rv and rvLimit share a type, so passing them in swapped order would compile yet bind each
   * field to the other list.
   */
  protected ActChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, EditText edtAmount, RecyclerView rv, RecyclerView rvLimit,
      TextView tvBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.edtAmount = edtAmount;
    this.rv = rv;
    this.rvLimit = rvLimit;
    this.tvBalance = tvBalance;
  }

  @NonNull
  public static ActChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to act_charge; root and attachToRoot are passed through unchanged.
    return ViewDataBinding.<ActChargeBinding>inflateInternal(inflater, R.layout.act_charge, root, attachToRoot, component);
  }

  @NonNull
  public static ActChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActChargeBinding>inflateInternal(inflater, R.layout.act_charge, null, false, component);
  }

  @NonNull
  public static ActChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from act_charge; the cast narrows the inherited general binding type.
    return (ActChargeBinding)bind(component, view, R.layout.act_charge);
  }
}
