/*
 * Holds typed, final references to the views of the act_market layout, along with the static calls
 * that inflate or attach them. A caller gets an instance from an inflate overload, or wraps an
 * existing tree with bind. Each path returns this abstract type, whose concrete subclass locates
 * the views and hands them to the protected constructor. Views from libraries in plain use sit
 * beside the platform and AndroidX widgets: the refresh layout with its header and footer, the
 * banner, and the marquee text.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.alnoren.meta.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public abstract class ActMarketBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llAuction;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSale;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ScrollView sl;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final MarqueeView tvNotice;

  @NonNull
  public final ImageView vPrice;

  /**
   * The subclass must pass the views in exactly this parameter order, and each one lands in the
   * field of the same name.
   */
  protected ActMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, CardView cvBanner, ClassicsFooter footer, ClassicsHeader header,
      LinearLayout llAttention, LinearLayout llAuction, LinearLayout llFilter,
      LinearLayout llNotice, LinearLayout llPrice, LinearLayout llSale,
      SmartRefreshLayout refreshLayout, RecyclerView rv, ScrollView sl, TabLayout tl,
      TextView tvFilter, MarqueeView tvNotice, ImageView vPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.cvBanner = cvBanner;
    this.footer = footer;
    this.header = header;
    this.llAttention = llAttention;
    this.llAuction = llAuction;
    this.llFilter = llFilter;
    this.llNotice = llNotice;
    this.llPrice = llPrice;
    this.llSale = llSale;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.sl = sl;
    this.tl = tl;
    this.tvFilter = tvFilter;
    this.tvNotice = tvNotice;
    this.vPrice = vPrice;
  }

  /**
   * Same as the four-argument overload, using the default component from DataBindingUtil. The new
   * tree is attached to root only when attachToRoot is true.
   */
  @NonNull
  public static ActMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates R.layout.act_market and maps its views, returning the subclass
    // instance typed as this class.
    return ViewDataBinding.<ActMarketBinding>inflateInternal(inflater, R.layout.act_market, root, attachToRoot, component);
  }

  /**
   * Passes no parent and never attaches, so the caller must add the returned root view itself.
   */
  @NonNull
  public static ActMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMarketBinding>inflateInternal(inflater, R.layout.act_market, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from act_market, because the lookup is keyed on
   * that layout id.
   */
  public static ActMarketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMarketBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class result to this type.
    return (ActMarketBinding)bind(component, view, R.layout.act_market);
  }
}
