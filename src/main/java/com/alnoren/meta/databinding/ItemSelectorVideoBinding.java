/*
 * Declares the view fields for the video selector item layout and the static factories that
 * inflate or bind it. Each overload without a component delegates to the deprecated one with
 * DataBindingUtil's default component. That overload calls inflateInternal with
 * R.layout.item_selector_video, while bind wraps a view that is already inflated.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class ItemSelectorVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the views that the subclass resolves from the layout. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ItemSelectorVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, ImageView ivImage, LinearLayout llCheck, LinearLayout llRoot,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivImage = ivImage;
    this.llCheck = llCheck;
    this.llRoot = llRoot;
    this.tvTime = tvTime;
  }

  /**
   * Uses the default component and may attach the result to root.
   */
  @NonNull
  public static ItemSelectorVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectorVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view itself.
    return ViewDataBinding.<ItemSelectorVideoBinding>inflateInternal(inflater, R.layout.item_selector_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the XML root gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemSelectorVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectorVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectorVideoBinding>inflateInternal(inflater, R.layout.item_selector_video, null, false, component);
  }

  /**
   * Builds a binding for a view that already exists instead of inflating one, using the default
   * component.
   */
  public static ItemSelectorVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectorVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding created for the item_selector_video layout id.
    return (ItemSelectorVideoBinding)bind(component, view, R.layout.item_selector_video);
  }
}
