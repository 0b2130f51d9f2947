package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

/**
 * Holds the three views with ids in act_user_nick. Each field is assigned once in the constructor.
 */
public abstract class ActUserNickBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText edtNickname;

  @NonNull
  public final FrameLayout flUpNick;

  /**
   * The order must be button, edit text, frame. Each has a distinct type, so a mismatched view
   * would fail its cast.
   */
  protected ActUserNickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, EditText edtNickname, FrameLayout flUpNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.edtNickname = edtNickname;
    this.flUpNick = flUpNick;
  }

  @NonNull
  public static ActUserNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Code that uses this method casts the component param
   * to the actual DataBindingComponent class expected.
   */
  @Deprecated
  @NonNull
  public static ActUserNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root lends only layout params and the result stays detached.
    return ViewDataBinding.<ActUserNickBinding>inflateInternal(inflater, R.layout.act_user_nick, root, attachToRoot, component);
  }

  @NonNull
  public static ActUserNickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Code that uses this method casts the component param
   * to the actual DataBindingComponent class expected.
   */
  @Deprecated
  @NonNull
  public static ActUserNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so root layout params apply only once the view is attached.
    return ViewDataBinding.<ActUserNickBinding>inflateInternal(inflater, R.layout.act_user_nick, null, false, component);
  }

  public static ActUserNickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. Code that uses this method casts the component param
   * to the actual DataBindingComponent class expected.
   */
  @Deprecated
  public static ActUserNickBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an act_user_nick layout.
    return (ActUserNickBinding)bind(component, view, R.layout.act_user_nick);
  }
}
