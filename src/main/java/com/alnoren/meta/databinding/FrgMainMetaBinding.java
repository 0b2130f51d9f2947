/*
 * Gives typed access to the two buttons of the frg_main_meta layout through a ViewDataBinding
 * subclass. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.frg_main_meta. bind wraps a view that was already inflated from that layout. The
 * overloads without a component fill in DataBindingUtil's default component. A concrete subclass
 * finds both buttons and passes them to the protected constructor, which stores each one once.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class FrgMainMetaBinding extends ViewDataBinding {
  @NonNull
  public final Button player1Btn;

  @NonNull
  public final Button player2Btn;

  protected FrgMainMetaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button player1Btn, Button player2Btn) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both fields are final, so this constructor is the only place they can be assigned.
    this.player1Btn = player1Btn;
    this.player2Btn = player2Btn;
  }

  @NonNull
  public static FrgMainMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes DataBindingUtil's default component, so callers who never set one need not pass it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgMainMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root, as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<FrgMainMetaBinding>inflateInternal(inflater, R.layout.frg_main_meta, root, attachToRoot, component);
  }

  @NonNull
  public static FrgMainMetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgMainMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without a parent and is not attached
    // anywhere.
    return ViewDataBinding.<FrgMainMetaBinding>inflateInternal(inflater, R.layout.frg_main_meta, null, false, component);
  }

  public static FrgMainMetaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrgMainMetaBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast only succeeds if it is the
    // binding made for frg_main_meta.
    return (FrgMainMetaBinding)bind(component, view, R.layout.frg_main_meta);
  }
}
