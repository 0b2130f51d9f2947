/*
 * Gives typed access to the views of the act_home_detail layout. The inflate and bind factories
 * pass the layout id to ViewDataBinding, and the concrete binding's constructor fills the public
 * final view fields. The included name-tag layout is held as its own binding, llNameTag, and is
 * attached as a child so that its rebind requests go through this object. Callers either inflate a
 * fresh hierarchy or bind one that already exists, then read the fields; no data variables are
 * exposed.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class ActHomeDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAuthor;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flChainInfo;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flNote;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LayoutObjectNameTagBinding llNameTag;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Each field is set once, from the references the subclass pulls out of the mapped view array.
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields.
   */
  protected ActHomeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAuthor, FrameLayout flBack, FrameLayout flBanner, FrameLayout flChainInfo,
      FrameLayout flContent, FrameLayout flNote, FrameLayout flShare, LinearLayout llBtn,
      LayoutObjectNameTagBinding llNameTag, ScrollView sv, TextView tvPrice, TextView tvStatus,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAuthor = flAuthor;
    this.flBack = flBack;
    this.flBanner = flBanner;
    this.flChainInfo = flChainInfo;
    this.flContent = flContent;
    this.flNote = flNote;
    this.flShare = flShare;
    this.llBtn = llBtn;
    this.llNameTag = llNameTag;
    // Must run after llNameTag is assigned, because it passes that field. It makes this binding
    // the container of the included one, so rebind requests from the name tag are routed up to
    // this binding.
    setContainedBinding(this.llNameTag);
    this.sv = sv;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * attachToRoot follows LayoutInflater rules: with a non-null root and true, the new hierarchy is
   * added to root; otherwise root only supplies layout params.
   */
  @NonNull
  public static ActHomeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the non-deprecated overloads fill it from
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActHomeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActHomeDetailBinding>inflateInternal(inflater, R.layout.act_home_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null and false to the three-argument form.
   */
  @NonNull
  public static ActHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActHomeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActHomeDetailBinding>inflateInternal(inflater, R.layout.act_home_detail, null, false, component);
  }

  /**
   * Use this for a view already inflated from act_home_detail; the view must come from that
   * layout, because the two-argument form casts the result to this type.
   */
  public static ActHomeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActHomeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActHomeDetailBinding)bind(component, view, R.layout.act_home_detail);
  }
}
