/*
 * Gives typed access to the act_home_object_person layout. The layout combines a Material
 * AppBarLayout, CollapsingToolbarLayout and Toolbar, a TabLayout, a SmartRefreshLayout with its
 * classic header and footer, a RecyclerView, and a set of image and text views. Every view is a
 * public final field, set once in the protected constructor by the concrete binding after it maps
 * the layout. Static inflate overloads create a new hierarchy and bind wraps an existing one; each
 * passes the layout id to ViewDataBinding and returns the typed result. Three fields are typed as
 * plain View, so only View methods apply to them without a cast.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alnoren.meta.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public abstract class ActHomeObjectPersonBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout ctlTitle;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final FrameLayout flBack;

  /**
   * footer and header come from the same SmartRefresh library as refreshLayout.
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
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llScroll;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAttentionQuantity;

  @NonNull
  public final TextView tvCollectionQuantity;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final View vStatusBar2;

  @NonNull
  public final View vStatusBar3;

  /**
   * The concrete binding must pass all 28 arguments in exactly this order. Several neighbours
   * share a type, such as the nine TextViews from tv2 to tvType2, so two swapped arguments would
   * still compile and silently wire the wrong views.
   */
  protected ActHomeObjectPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, CollapsingToolbarLayout ctlTitle, FrameLayout fl,
      FrameLayout flBack, ClassicsFooter footer, ClassicsHeader header, ImageView ivAvatar,
      ImageView ivAvatar2, ImageView ivFollow, LinearLayout llEmpty, LinearLayout llFollow,
      LinearLayout llScroll, SmartRefreshLayout refreshLayout, RecyclerView rv, TabLayout tl,
      Toolbar toolbar, TextView tv2, TextView tvAttentionQuantity, TextView tvCollectionQuantity,
      TextView tvFollow, TextView tvIntroduce, TextView tvName, TextView tvName2, TextView tvType,
      TextView tvType2, View vStatusBar, View vStatusBar2, View vStatusBar3) {
    // The superclass gets the root and the observed-field count before any field is assigned. The
    // fields are final, so this constructor is their only writer.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.ctlTitle = ctlTitle;
    this.fl = fl;
    this.flBack = flBack;
    this.footer = footer;
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.ivAvatar2 = ivAvatar2;
    this.ivFollow = ivFollow;
    this.llEmpty = llEmpty;
    this.llFollow = llFollow;
    this.llScroll = llScroll;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tl = tl;
    this.toolbar = toolbar;
    this.tv2 = tv2;
    this.tvAttentionQuantity = tvAttentionQuantity;
    this.tvCollectionQuantity = tvCollectionQuantity;
    this.tvFollow = tvFollow;
    this.tvIntroduce = tvIntroduce;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvType = tvType;
    this.tvType2 = tvType2;
    this.vStatusBar = vStatusBar;
    this.vStatusBar2 = vStatusBar2;
    this.vStatusBar3 = vStatusBar3;
  }

  /**
   * With a non-null root and attachToRoot true, the hierarchy is added to root; otherwise root
   * only lends layout params.
   */
  @NonNull
  public static ActHomeObjectPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the non-deprecated overloads fill it from
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActHomeObjectPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActHomeObjectPersonBinding>inflateInternal(inflater, R.layout.act_home_object_person, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing null and false.
   */
  @NonNull
  public static ActHomeObjectPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActHomeObjectPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActHomeObjectPersonBinding>inflateInternal(inflater, R.layout.act_home_object_person, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from act_home_object_person, because the
   * two-argument form casts the library's result to this type.
   */
  public static ActHomeObjectPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActHomeObjectPersonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActHomeObjectPersonBinding)bind(component, view, R.layout.act_home_object_person);
  }
}
