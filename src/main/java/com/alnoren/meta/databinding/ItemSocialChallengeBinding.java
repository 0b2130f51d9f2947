/*
 * Holds the views of the challenge card layout that the social feed item includes, and offers
 * factories to inflate R.layout.item_social_challenge or bind an existing view. The constructor
 * only stores the nineteen views it is given and passes the observable field count to
 * ViewDataBinding. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class ItemSocialChallengeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCoverPicUrl;

  @NonNull
  public final LinearLayout llGet;

  @NonNull
  public final LinearLayout llJoin;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTime;

  /**
   * The only ProgressBar among the fields; the others are image, linear layout and text views.
   */
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvStatusName;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTimeTitle;

  protected ItemSocialChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCoverPicUrl, LinearLayout llGet, LinearLayout llJoin, LinearLayout llRecord,
      LinearLayout llRoot, LinearLayout llTime, ProgressBar pb, TextView tvHour, TextView tvInfo,
      TextView tvInfo1, TextView tvInfo2, TextView tvMinute, TextView tvName, TextView tvRecord,
      TextView tvSecond, TextView tvStatusName, TextView tvTag1, TextView tvTag2,
      TextView tvTimeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoverPicUrl = ivCoverPicUrl;
    this.llGet = llGet;
    this.llJoin = llJoin;
    this.llRecord = llRecord;
    this.llRoot = llRoot;
    this.llTime = llTime;
    this.pb = pb;
    this.tvHour = tvHour;
    this.tvInfo = tvInfo;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvMinute = tvMinute;
    this.tvName = tvName;
    this.tvRecord = tvRecord;
    this.tvSecond = tvSecond;
    this.tvStatusName = tvStatusName;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTimeTitle = tvTimeTitle;
  }

  /**
   * Inflates with the default component and may attach the result to root.
   */
  @NonNull
  public static ItemSocialChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<ItemSocialChallengeBinding>inflateInternal(inflater, R.layout.item_social_challenge, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSocialChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so layout params on the XML root are not applied.
    return ViewDataBinding.<ItemSocialChallengeBinding>inflateInternal(inflater, R.layout.item_social_challenge, null, false, component);
  }

  /**
   * Binds a view that is already inflated from item_social_challenge, using the default component.
   */
  public static ItemSocialChallengeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSocialChallengeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding created for this layout id.
    return (ItemSocialChallengeBinding)bind(component, view, R.layout.item_social_challenge);
  }
}
