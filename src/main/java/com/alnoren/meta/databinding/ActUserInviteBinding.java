/*
 * Provides final, typed references to the eighteen views of the act_user_invite layout in the
 * com.alnoren.meta package. A concrete subclass locates the views and passes them to the protected
 * constructor. Callers obtain a binding through the static inflate overloads or through bind on an
 * existing view. Overloads lacking a component argument fill in DataBindingUtil's default
 * component and delegate, so all entry points reach the library with R.layout.act_user_invite from
 * this package's R class.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class ActUserInviteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as TextView, not Button, so code using this field has only the TextView API.
   */
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnCopyCode;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivQr2;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFinish;

  /**
   * Typed as FrameLayout despite its prefix; each field's type follows the view's class in the
   * layout, not its name.
   */
  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteCode2;

  @NonNull
  public final TextView tvInviteStr;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvUrl;

  /**
   * Expects views in alphabetical order of field name. Seven TextViews from tvAvatar to tvUrl are
   * consecutive, so swapping any two compiles silently and shows the wrong text in each.
   */
  protected ActUserInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, TextView btnCopy, TextView btnCopyCode, FrameLayout flAvatar,
      ImageView ivAvatar, ImageView ivQr, ImageView ivQr2, LinearLayout llContent,
      LinearLayout llFinish, FrameLayout llRoot, LinearLayout llShare, TextView tvAvatar,
      TextView tvInviteCode, TextView tvInviteCode2, TextView tvInviteStr, TextView tvName,
      TextView tvName2, TextView tvUrl) {
    // Initialises the parent with the component, root view and local field count before storing
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnCopy = btnCopy;
    this.btnCopyCode = btnCopyCode;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.ivQr = ivQr;
    this.ivQr2 = ivQr2;
    this.llContent = llContent;
    this.llFinish = llFinish;
    this.llRoot = llRoot;
    this.llShare = llShare;
    this.tvAvatar = tvAvatar;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteCode2 = tvInviteCode2;
    this.tvInviteStr = tvInviteStr;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvUrl = tvUrl;
  }

  @NonNull
  public static ActUserInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. attachToRoot decides whether the inflated root is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns it typed as this class; the component may be null.
    return ViewDataBinding.<ActUserInviteBinding>inflateInternal(inflater, R.layout.act_user_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ActUserInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must attach the root view.
    return ViewDataBinding.<ActUserInviteBinding>inflateInternal(inflater, R.layout.act_user_invite, null, false, component);
  }

  public static ActUserInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUserInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view of this layout and casts it to this type.
    return (ActUserInviteBinding)bind(component, view, R.layout.act_user_invite);
  }
}
