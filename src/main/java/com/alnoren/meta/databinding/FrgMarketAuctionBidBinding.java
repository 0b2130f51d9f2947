/*
 * Gives typed access to two views of the frg_market_auction_bid layout, a LinearLayout and a
 * RecyclerView, through a ViewDataBinding subclass. A concrete subclass passes both views to the
 * protected constructor, which stores each once. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.frg_market_auction_bid, and bind wraps a view
 * already inflated from that layout.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;

public abstract class FrgMarketAuctionBidBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rv;

  protected FrgMarketAuctionBidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty, RecyclerView rv) {
    // Sets up the base class before the final fields are assigned; these two assignments are the
    // only ones they ever get.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.rv = rv;
  }

  @NonNull
  public static FrgMarketAuctionBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgMarketAuctionBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the tree is added to root; if it is false, root only lends
    // layout params.
    return ViewDataBinding.<FrgMarketAuctionBidBinding>inflateInternal(inflater, R.layout.frg_market_auction_bid, root, attachToRoot, component);
  }

  @NonNull
  public static FrgMarketAuctionBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgMarketAuctionBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is created unattached, with no parent layout params
    // applied.
    return ViewDataBinding.<FrgMarketAuctionBidBinding>inflateInternal(inflater, R.layout.frg_market_auction_bid, null, false, component);
  }

  public static FrgMarketAuctionBidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrgMarketAuctionBidBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a binding made from frg_market_auction_bid; any other layout's
    // binding fails it.
    return (FrgMarketAuctionBidBinding)bind(component, view, R.layout.frg_market_auction_bid);
  }
}
