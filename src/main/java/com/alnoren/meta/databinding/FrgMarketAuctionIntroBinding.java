/*
 * Exposes the image view and text view of the auction intro layout, plus the static calls that
 * inflate or bind it. Every inflate and bind overload delegates to a data binding library entry
 * point keyed by that layout resource. The library constructs the matching subclass, which
 * supplies both views to the constructor.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class FrgMarketAuctionIntroBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iv;
    @NonNull
    public final TextView tv;

    protected FrgMarketAuctionIntroBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iv
        , TextView tv
    ) {
        // The base class takes the local field count chosen by the subclass, which passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.tv = tv;
    }

    @NonNull
    public static FrgMarketAuctionIntroBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgMarketAuctionIntroBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<FrgMarketAuctionIntroBinding>inflateInternal(inflater, R.layout.frg_market_auction_intro, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgMarketAuctionIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgMarketAuctionIntroBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Because attachToRoot is false and no parent is given, the root view gets no layout
        // parameters until it is added somewhere.
        return ViewDataBinding.<FrgMarketAuctionIntroBinding>inflateInternal(inflater, R.layout.frg_market_auction_intro, null, false, bindingComponent);
    }

    public static FrgMarketAuctionIntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrgMarketAuctionIntroBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Looks up the binding by the layout id, so the view must be the root of this layout.
        return (FrgMarketAuctionIntroBinding)bind(bindingComponent, view, R.layout.frg_market_auction_intro);
    }
}
