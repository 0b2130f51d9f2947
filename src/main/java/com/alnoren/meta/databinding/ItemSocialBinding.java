/*
 * Holds the views of the social feed item layout, plus the usual inflate and bind factories. Seven
 * included sub-layouts are exposed as their own bindings. The constructor stores every view and
 * registers each included binding as contained in this one, so the subclass can invalidate, query
 * and execute them together with the parent. Factories without a component argument use
 * DataBindingUtil's default component and inflate R.layout.item_social.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;

public abstract class ItemSocialBinding extends ViewDataBinding {
  /**
   * Typed as LinearLayout, while flPic below is a FrameLayout.
   */
  @NonNull
  public final LinearLayout flLikeUser;

  @NonNull
  public final FrameLayout flPic;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivSingle;

  /**
   * Each layout* field is a child binding for an included layout rather than a view. Its own
   * fields reach the views inside that include.
   */
  @NonNull
  public final ItemSocialChallengeBinding layoutChallenge;

  @NonNull
  public final ItemSocialFoundBinding layoutFound;

  @NonNull
  public final ItemSocialMarketBinding layoutMarket;

  @NonNull
  public final ItemSocialMomentBinding layoutMoment;

  @NonNull
  public final ItemSocialPackageBinding layoutPackage;

  @NonNull
  public final LayoutSocialRelationBinding layoutRelation;

  @NonNull
  public final ItemSocialVoteBinding layoutVote;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentList;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Typed as LinearLayout, while rlRoot below is a FrameLayout.
   */
  @NonNull
  public final LinearLayout rlMore;

  @NonNull
  public final FrameLayout rlRoot;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommenter;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow field order, and the subclass must pass each view cast to the matching type.
   * _localFieldCount is the number of observable fields the subclass registers.
   */
  protected ItemSocialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flLikeUser, FrameLayout flPic, ImageView ivAvatar, ImageView ivFollow,
      ImageView ivLike, ImageView ivSingle, ItemSocialChallengeBinding layoutChallenge,
      ItemSocialFoundBinding layoutFound, ItemSocialMarketBinding layoutMarket,
      ItemSocialMomentBinding layoutMoment, ItemSocialPackageBinding layoutPackage,
      LayoutSocialRelationBinding layoutRelation, ItemSocialVoteBinding layoutVote,
      LinearLayout llComment, LinearLayout llCommentList, LinearLayout llFollow, LinearLayout llLike,
      LinearLayout llRoot, LinearLayout llShare, LinearLayout rlMore, FrameLayout rlRoot,
      RecyclerView rv, RecyclerView rvComment, TextView tvComment, TextView tvCommenter,
      TextView tvContent, TextView tvDelete, TextView tvFollow, TextView tvLike, TextView tvName,
      TextView tvReadNum, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLikeUser = flLikeUser;
    this.flPic = flPic;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.ivLike = ivLike;
    this.ivSingle = ivSingle;
    this.layoutChallenge = layoutChallenge;
    // setContainedBinding links each included binding to this one as its container. It runs right
    // after each assignment, so every child is linked before the subclass constructor invalidates
    // them.
    setContainedBinding(this.layoutChallenge);
    this.layoutFound = layoutFound;
    setContainedBinding(this.layoutFound);
    this.layoutMarket = layoutMarket;
    setContainedBinding(this.layoutMarket);
    this.layoutMoment = layoutMoment;
    setContainedBinding(this.layoutMoment);
    this.layoutPackage = layoutPackage;
    setContainedBinding(this.layoutPackage);
    this.layoutRelation = layoutRelation;
    setContainedBinding(this.layoutRelation);
    this.layoutVote = layoutVote;
    setContainedBinding(this.layoutVote);
    this.llComment = llComment;
    this.llCommentList = llCommentList;
    this.llFollow = llFollow;
    this.llLike = llLike;
    this.llRoot = llRoot;
    this.llShare = llShare;
    this.rlMore = rlMore;
    this.rlRoot = rlRoot;
    this.rv = rv;
    this.rvComment = rvComment;
    this.tvComment = tvComment;
    this.tvCommenter = tvCommenter;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvFollow = tvFollow;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvReadNum = tvReadNum;
    this.tvTime = tvTime;
  }

  /**
   * Inflates with DataBindingUtil's default component and may attach the result to root.
   */
  @NonNull
  public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view itself.
    return ViewDataBinding.<ItemSocialBinding>inflateInternal(inflater, R.layout.item_social, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout params on the XML root are not applied.
   */
  @NonNull
  public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSocialBinding>inflateInternal(inflater, R.layout.item_social, null, false, component);
  }

  /**
   * Creates a binding for a view that is already inflated, using the default component.
   */
  public static ItemSocialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSocialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_social.
    return (ItemSocialBinding)bind(component, view, R.layout.item_social);
  }
}
