/*
 * Gives typed access to the four views of the act_market_moment_image layout: a back button area,
 * a photo pager and an indicator row holding a RecyclerView. Instances come only from the static
 * inflate and bind methods, which go through the data binding library and end in the protected
 * constructor. That constructor stores each view once in a final field.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.views.PhotoViewPager;
import com.alnoren.meta.R;

public abstract class ActMarketMomentImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final LinearLayout llIndicator;

  /**
   * A PhotoViewPager from a shared base library; the layout must use that class, or the subclass's
   * cast fails.
   */
  @NonNull
  public final PhotoViewPager photoViewPager;

  @NonNull
  public final RecyclerView rvIndicator;

  /**
   * The subclass passes the views in the same order as the fields declared here.
   */
  protected ActMarketMomentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBack, LinearLayout llIndicator, PhotoViewPager photoViewPager,
      RecyclerView rvIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.llIndicator = llIndicator;
    this.photoViewPager = photoViewPager;
    this.rvIndicator = rvIndicator;
  }

  /**
   * Uses the default component; with attachToRoot false, root only lends layout parameters.
   */
  @NonNull
  public static ActMarketMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMarketMomentImageBinding>inflateInternal(inflater, R.layout.act_market_moment_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActMarketMomentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is detached and has no parent layout
   * parameters.
   */
  @Deprecated
  @NonNull
  public static ActMarketMomentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMarketMomentImageBinding>inflateInternal(inflater, R.layout.act_market_moment_image, null, false, component);
  }

  /**
   * Expects the root view of this layout and wraps it with the default component.
   */
  @NonNull
  public static ActMarketMomentImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketMomentImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMarketMomentImageBinding)bind(component, view, R.layout.act_market_moment_image);
  }
}
