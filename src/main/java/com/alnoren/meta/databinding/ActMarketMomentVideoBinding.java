/*
 * Gives typed access to the single video player view of the act_market_moment_video layout. The
 * static inflate overloads build the layout, and bind wraps an existing tree; both pass through
 * the data binding library into the protected constructor, which stores the player in vd.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.alnoren.meta.R;

public abstract class ActMarketMomentVideoBinding extends ViewDataBinding {
  /**
   * A JzvdStd player from the jzvd library; the layout must declare that class for the subclass's
   * cast to work.
   */
  @NonNull
  public final JzvdStd vd;

  protected ActMarketMomentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JzvdStd vd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vd = vd;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActMarketMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMarketMomentVideoBinding>inflateInternal(inflater, R.layout.act_market_moment_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActMarketMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false give a detached root.
   */
  @Deprecated
  @NonNull
  public static ActMarketMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMarketMomentVideoBinding>inflateInternal(inflater, R.layout.act_market_moment_video, null, false, component);
  }

  /**
   * Expects this layout's root view and uses the default component.
   */
  @NonNull
  public static ActMarketMomentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketMomentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMarketMomentVideoBinding)bind(component, view, R.layout.act_market_moment_video);
  }
}
