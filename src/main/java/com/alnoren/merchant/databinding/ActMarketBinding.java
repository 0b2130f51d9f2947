/*
 * Holds typed, final references to the eighteen views of the act_market layout and provides static
 * factories that produce them. The factories either inflate that layout or attach to a view
 * already inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.act_market, and every bind overload ends in ViewDataBinding.bind with the same id.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The class is
 * abstract, so a subclass supplies the view instances to the protected constructor.
 */
package com.alnoren.merchant.databinding;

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

import com.alnoren.merchant.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

/**
 * The fields are public and final and set only in the constructor, so callers read views directly
 * from the binding instead of looking them up by id.
 */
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
  public final LinearLayout llAll;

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
  public final TextView tvAll;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final MarqueeView tvNotice;

  @NonNull
  public final ImageView vPrice;

  /**
   * Views are assigned by position, so a subclass must pass them in exactly this parameter order;
   * _localFieldCount goes to ViewDataBinding unchanged, and ActMarketBindingImpl passes 0.
   */
  protected ActMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, CardView cvBanner, ClassicsFooter footer, ClassicsHeader header,
      LinearLayout llAll, LinearLayout llAttention, LinearLayout llAuction, LinearLayout llFilter,
      LinearLayout llNotice, LinearLayout llPrice, LinearLayout llSale,
      SmartRefreshLayout refreshLayout, RecyclerView rv, ScrollView sl, TextView tvAll,
      TextView tvFilter, MarqueeView tvNotice, ImageView vPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.cvBanner = cvBanner;
    this.footer = footer;
    this.header = header;
    this.llAll = llAll;
    this.llAttention = llAttention;
    this.llAuction = llAuction;
    this.llFilter = llFilter;
    this.llNotice = llNotice;
    this.llPrice = llPrice;
    this.llSale = llSale;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.sl = sl;
    this.tvAll = tvAll;
    this.tvFilter = tvFilter;
    this.tvNotice = tvNotice;
    this.vPrice = vPrice;
  }

  /**
   * With attachToRoot false, LayoutInflater uses root only for layout parameters, and the returned
   * root view is not added to it.
   */
  @NonNull
  public static ActMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMarketBinding>inflateInternal(inflater, R.layout.act_market, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, because the two-argument overload passes null and false, so the root
   * view gets no parent layout parameters.
   */
  @NonNull
  public static ActMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMarketBinding>inflateInternal(inflater, R.layout.act_market, null, false, component);
  }

  /**
   * Attaches to an existing view tree inflated from act_market instead of inflating a new one.
   */
  public static ActMarketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMarketBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast, so a non-null binding of another type would
    // throw ClassCastException here.
    return (ActMarketBinding)bind(component, view, R.layout.act_market);
  }
}
