/*
 * Gives typed access to the two views of the act_market_monment layout: a RecyclerView and an
 * EnabledViewpager from a shared base library. The static inflate overloads build the tree, and
 * bind wraps an existing one. Both go through the data binding library, which supplies the
 * concrete subclass and passes the two views into the protected constructor.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.views.EnabledViewpager;
import com.alnoren.meta.R;

public abstract class ActMarketMonmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  /**
   * The layout must declare this EnabledViewpager class, or the subclass's cast fails.
   */
  @NonNull
  public final EnabledViewpager vp;

  /**
   * The subclass passes rv and then vp, matching this parameter order.
   */
  protected ActMarketMonmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, EnabledViewpager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.vp = vp;
  }

  /**
   * With attachToRoot false, the caller must add getRoot() to root afterwards.
   */
  @NonNull
  public static ActMarketMonmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketMonmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMarketMonmentBinding>inflateInternal(inflater, R.layout.act_market_monment, root, attachToRoot, component);
  }

  @NonNull
  public static ActMarketMonmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent and false give a detached root with no container layout parameters.
   */
  @Deprecated
  @NonNull
  public static ActMarketMonmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMarketMonmentBinding>inflateInternal(inflater, R.layout.act_market_monment, null, false, component);
  }

  /**
   * The view should be this layout's root; the default component is used.
   */
  @NonNull
  public static ActMarketMonmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketMonmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMarketMonmentBinding)bind(component, view, R.layout.act_market_monment);
  }
}
