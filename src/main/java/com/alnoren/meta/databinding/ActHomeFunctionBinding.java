/*
 * Exposes the views of the act_home_function layout as public final fields: a FrameLayout, an
 * ImageView, a RecyclerView and a TextView. Static inflate overloads build a new hierarchy, and
 * bind wraps an existing one. Each passes the layout id to ViewDataBinding, whose concrete
 * subclass fills the fields.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;

public abstract class ActHomeFunctionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references; the subclass decides which mapped slot feeds each argument.
   */
  protected ActHomeFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBack, ImageView iv, RecyclerView rv, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.iv = iv;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated views join root; otherwise root only
   * lends layout params.
   */
  @NonNull
  public static ActHomeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the other overloads pass DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActHomeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActHomeFunctionBinding>inflateInternal(inflater, R.layout.act_home_function, root, attachToRoot, component);
  }

  /**
   * Inflates detached, the same as passing null and false to the three-argument form.
   */
  @NonNull
  public static ActHomeFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActHomeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActHomeFunctionBinding>inflateInternal(inflater, R.layout.act_home_function, null, false, component);
  }

  /**
   * The view must come from act_home_function, because the two-argument form casts the library's
   * result to this type.
   */
  public static ActHomeFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActHomeFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActHomeFunctionBinding)bind(component, view, R.layout.act_home_function);
  }
}
