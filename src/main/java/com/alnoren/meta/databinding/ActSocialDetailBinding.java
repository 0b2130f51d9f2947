/*
 * Gives typed access to the views of the act_social_detail layout, and to the bindings of the
 * three item layouts it includes. The static inflate and bind methods are the only ways shown to
 * get an instance. Both inflate paths end in ViewDataBinding.inflateInternal with
 * R.layout.act_social_detail. Both bind paths end in the inherited bind lookup for that same
 * layout id. Overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract: it only stores references and offers factories, while reading the layout into those
 * references is left to a subclass such as ActSocialDetailBindingImpl.
 */
public abstract class ActSocialDetailBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtComment;

  @NonNull
  public final FrameLayout flPic;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivLike;

  /**
   * Holds the binding of an included layout rather than a plain view; the constructor links it to
   * this binding with setContainedBinding.
   */
  @NonNull
  public final ItemSocialChallengeBinding layoutChallenge;

  @NonNull
  public final ItemSocialMomentBinding layoutMoment;

  @NonNull
  public final ItemSocialPackageBinding layoutPackage;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTa;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlLike;

  /**
   * Declared as a LinearLayout, so the view at this slot in the layout must be a LinearLayout, or
   * the subclass cast fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlMore;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vCLine;

  @NonNull
  public final View vLLine;

  /**
   * Arguments are positional, and the subclass fills them from its slot array in exactly this
   * order. Swapping two of the same type would compile but point the fields at the wrong views.
   * _localFieldCount sizes the inherited observer table; the subclass passes 3.
   */
  protected ActSocialDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtComment, FrameLayout flPic, ImageView ivAvatar, ImageView ivFollow,
      ImageView ivLike, ItemSocialChallengeBinding layoutChallenge,
      ItemSocialMomentBinding layoutMoment, ItemSocialPackageBinding layoutPackage,
      LinearLayout llComment, LinearLayout llFollow, LinearLayout llLike, LinearLayout llNote,
      LinearLayout llShare, LinearLayout llTa, SmartRefreshLayout refreshLayout,
      RelativeLayout rlComment, RelativeLayout rlLike, LinearLayout rlMore, RecyclerView rv,
      RecyclerView rv2, TextView tvComment, TextView tvContent, TextView tvDelete, TextView tvLike,
      TextView tvName, TextView tvReadNum, TextView tvTime, View vCLine, View vLLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtComment = edtComment;
    this.flPic = flPic;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.ivLike = ivLike;
    this.layoutChallenge = layoutChallenge;
    // Each included binding is linked right after it is stored, and the moment and package
    // bindings below get the same treatment.
    setContainedBinding(this.layoutChallenge);
    this.layoutMoment = layoutMoment;
    setContainedBinding(this.layoutMoment);
    this.layoutPackage = layoutPackage;
    setContainedBinding(this.layoutPackage);
    this.llComment = llComment;
    this.llFollow = llFollow;
    this.llLike = llLike;
    this.llNote = llNote;
    this.llShare = llShare;
    this.llTa = llTa;
    this.refreshLayout = refreshLayout;
    this.rlComment = rlComment;
    this.rlLike = rlLike;
    this.rlMore = rlMore;
    this.rv = rv;
    this.rv2 = rv2;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvReadNum = tvReadNum;
    this.tvTime = tvTime;
    this.vCLine = vCLine;
    this.vLLine = vLLine;
  }

  @NonNull
  public static ActSocialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSocialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns a root with no parent, which the caller must
    // place itself.
    return ViewDataBinding.<ActSocialDetailBinding>inflateInternal(inflater, R.layout.act_social_detail, null, false, component);
  }

  @NonNull
  public static ActSocialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, LayoutInflater adds the inflated root to parent here.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSocialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActSocialDetailBinding>inflateInternal(inflater, R.layout.act_social_detail, parent, attachToParent, component);
  }

  public static ActSocialDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSocialDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the lookup uses act_social_detail's id, so the view
    // must come from that layout.
    return (ActSocialDetailBinding)bind(component, view, R.layout.act_social_detail);
  }
}
