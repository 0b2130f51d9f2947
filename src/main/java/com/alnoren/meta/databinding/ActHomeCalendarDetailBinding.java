/*
 * Gives typed access to the one ViewPager of layout act_home_calendar_detail through the final
 * field vp, which the protected constructor sets once. Every static inflate and bind method routes
 * to ViewDataBinding with that layout id, and those taking no component pass DataBindingUtil's
 * default one. The class is abstract, so instances come only from a subclass.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.alnoren.meta.R;

public abstract class ActHomeCalendarDetailBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager vp;

  /**
   * A subclass must supply the non-null ViewPager found in the layout; the field is final, so it
   * cannot be replaced later.
   */
  protected ActHomeCalendarDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vp = vp;
  }

  @NonNull
  public static ActHomeCalendarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActHomeCalendarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root is used only, when
    // given, for layout parameters.
    return ViewDataBinding.<ActHomeCalendarDetailBinding>inflateInternal(inflater, R.layout.act_home_calendar_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActHomeCalendarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActHomeCalendarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the result has no parent until the caller adds it.
    return ViewDataBinding.<ActHomeCalendarDetailBinding>inflateInternal(inflater, R.layout.act_home_calendar_detail, null, false, component);
  }

  @NonNull
  public static ActHomeCalendarDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActHomeCalendarDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding returned for act_home_calendar_detail to this type.
    return (ActHomeCalendarDetailBinding)bind(component, view, R.layout.act_home_calendar_detail);
  }
}
