/*
 * Holds typed references to the five id'd views of the act_social_image layout, and provides the
 * static factories that create or attach a binding for it. The inflate overloads reach
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads look up an existing root
 * view under the same id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;

public abstract class ActSocialImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPreview;

  /**
   * Arguments are positional and must keep the order the subclass passes them in. The subclass
   * passes 0 for _localFieldCount because nothing is observed.
   */
  protected ActSocialImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBack, LinearLayout llConfirm, RecyclerView rv, TextView tvNum,
      TextView tvPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBack = llBack;
    this.llConfirm = llConfirm;
    this.rv = rv;
    this.tvNum = tvNum;
    this.tvPreview = tvPreview;
  }

  @NonNull
  public static ActSocialImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSocialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means the caller must add the root to a view
    // hierarchy itself.
    return ViewDataBinding.<ActSocialImageBinding>inflateInternal(inflater, R.layout.act_social_image, null, false, component);
  }

  @NonNull
  public static ActSocialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSocialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent during inflation.
    return ViewDataBinding.<ActSocialImageBinding>inflateInternal(inflater, R.layout.act_social_image, parent, attachToParent, component);
  }

  public static ActSocialImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSocialImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from act_social_image.
    return (ActSocialImageBinding)bind(component, view, R.layout.act_social_image);
  }
}
