/*
 * Holds typed references to the four id'd views of the act_social_image_detail layout, one of
 * which is a PhotoViewPager. It also provides the static inflate and bind factories for that
 * layout id. Inflation goes through ViewDataBinding.inflateInternal, and binding looks up an
 * existing view under the same id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.views.PhotoViewPager;
import com.alnoren.meta.R;

public abstract class ActSocialImageDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBack;

  /**
   * The layout's view at this slot must be a PhotoViewPager, or the cast in the subclass
   * constructor fails.
   */
  @NonNull
  public final PhotoViewPager photoViewPager;

  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final TextView tvContent;

  /**
   * Arguments are positional; the subclass supplies them from its slot array in this order and
   * passes 0 observed fields.
   */
  protected ActSocialImageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBack, PhotoViewPager photoViewPager, RecyclerView rvIndicator,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.photoViewPager = photoViewPager;
    this.rvIndicator = rvIndicator;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ActSocialImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSocialImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller places the root itself.
    return ViewDataBinding.<ActSocialImageDetailBinding>inflateInternal(inflater, R.layout.act_social_image_detail, null, false, component);
  }

  @NonNull
  public static ActSocialImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSocialImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent during inflation.
    return ViewDataBinding.<ActSocialImageDetailBinding>inflateInternal(inflater, R.layout.act_social_image_detail, parent, attachToParent, component);
  }

  public static ActSocialImageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSocialImageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from act_social_image_detail.
    return (ActSocialImageDetailBinding)bind(component, view, R.layout.act_social_image_detail);
  }
}
