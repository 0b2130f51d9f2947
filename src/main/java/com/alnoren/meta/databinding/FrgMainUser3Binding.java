/*
 * Exposes thirty views of the frg_main_user3 layout as final, typed fields of a ViewDataBinding.
 * They include an AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a SmartRefreshLayout with a
 * ClassicsHeader and a ClassicsFooter, a RecyclerView, and many LinearLayouts, ImageViews and
 * TextViews. flSet, ivAvatar, tvName and vStatusBar each have a separate field with a 2 suffix,
 * and each of these is an independent reference. A concrete subclass looks up the views and passes
 * them to the protected constructor, which assigns every field once. The inflate overloads all
 * reach ViewDataBinding.inflateInternal with R.layout.frg_main_user3, and bind wraps a view
 * already inflated from it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alnoren.meta.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public abstract class FrgMainUser3Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout ctlTitle;

  /**
   * Held as an ImageView, so image methods can be called on it directly; the same holds for
   * flSet2.
   */
  @NonNull
  public final ImageView flSet;

  @NonNull
  public final ImageView flSet2;

  /**
   * footer and header are held as ClassicsFooter and ClassicsHeader, so their own methods can be
   * called without first fetching them through refreshLayout.
   */
  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivLevel;

  /**
   * Held as a plain View, like vStatusBar and vStatusBar2, so only View methods can be called
   * without a cast.
   */
  @NonNull
  public final View ivMessage;

  @NonNull
  public final LinearLayout llAccountDiamond;

  @NonNull
  public final LinearLayout llAccountPoint;

  @NonNull
  public final LinearLayout llConvert;

  /**
   * llEmpty is a separate field from rv, so showing or hiding it for an empty list is left to the
   * caller.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llScroll;

  @NonNull
  public final LinearLayout llTooltab;

  /**
   * Held as SmartRefreshLayout, so its refresh and load-more calls are available without a cast.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  /**
   * The androidx appcompat Toolbar, not android.widget.Toolbar, so callers must use the appcompat
   * API with it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final View vStatusBar2;

  protected FrgMainUser3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, CollapsingToolbarLayout ctlTitle, ImageView flSet, ImageView flSet2,
      ClassicsFooter footer, ClassicsHeader header, ImageView ivAvatar, ImageView ivAvatar2,
      ImageView ivLevel, View ivMessage, LinearLayout llAccountDiamond, LinearLayout llAccountPoint,
      LinearLayout llConvert, LinearLayout llEmpty, LinearLayout llInfo, LinearLayout llInvite,
      LinearLayout llLevel, LinearLayout llMessage, LinearLayout llScroll, LinearLayout llTooltab,
      SmartRefreshLayout refreshLayout, RecyclerView rv, Toolbar toolbar, TextView tvCount,
      TextView tvLevel, TextView tvManage, TextView tvName, TextView tvName2, View vStatusBar,
      View vStatusBar2) {
    // The base class is set up first. All thirty fields are final, so this is the only place they
    // are assigned, and the argument order must match the subclass call exactly.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.ctlTitle = ctlTitle;
    this.flSet = flSet;
    this.flSet2 = flSet2;
    this.footer = footer;
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.ivAvatar2 = ivAvatar2;
    this.ivLevel = ivLevel;
    this.ivMessage = ivMessage;
    this.llAccountDiamond = llAccountDiamond;
    this.llAccountPoint = llAccountPoint;
    this.llConvert = llConvert;
    this.llEmpty = llEmpty;
    this.llInfo = llInfo;
    this.llInvite = llInvite;
    this.llLevel = llLevel;
    this.llMessage = llMessage;
    this.llScroll = llScroll;
    this.llTooltab = llTooltab;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.tvLevel = tvLevel;
    this.tvManage = tvManage;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.vStatusBar = vStatusBar;
    this.vStatusBar2 = vStatusBar2;
  }

  @NonNull
  public static FrgMainUser3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component for callers that do not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgMainUser3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; if it is false, root only
    // supplies layout params.
    return ViewDataBinding.<FrgMainUser3Binding>inflateInternal(inflater, R.layout.frg_main_user3, root, attachToRoot, component);
  }

  @NonNull
  public static FrgMainUser3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgMainUser3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so root-level layout params in the layout are
    // not applied.
    return ViewDataBinding.<FrgMainUser3Binding>inflateInternal(inflater, R.layout.frg_main_user3, null, false, component);
  }

  public static FrgMainUser3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrgMainUser3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when the view came from frg_main_user3, so the base bind produced
    // this binding type.
    return (FrgMainUser3Binding)bind(component, view, R.layout.frg_main_user3);
  }
}
