/*
 * Declares handles to the auction right layout's views, plus the static calls that inflate or bind
 * that layout. The inflate overloads create a new tree, optionally attached to a parent, and bind
 * wraps an existing one. In each case the data binding library constructs the subclass that
 * matches the layout resource and passes the views into the constructor. Every handle is final, so
 * it points to the same view for the binding's whole life.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class FrgMarketAuctionRightBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iv;
    @NonNull
    public final LinearLayout llLock;
    /**
     * Typed as the AppCompat LinearLayoutCompat, so the layout's view with this id must be of that
     * class or the subclass's cast fails.
     */
    @NonNull
    public final LinearLayoutCompat llLockTime;
    @NonNull
    public final TextView tv;
    @NonNull
    public final TextView tvLockRemainDay;
    @NonNull
    public final TextView tvLockRemainHour;
    @NonNull
    public final TextView tvNone;
    @NonNull
    public final TextView tvTitle;

    protected FrgMarketAuctionRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iv
        , LinearLayout llLock
        , LinearLayoutCompat llLockTime
        , TextView tv
        , TextView tvLockRemainDay
        , TextView tvLockRemainHour
        , TextView tvNone
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.llLock = llLock;
        this.llLockTime = llLockTime;
        this.tv = tv;
        this.tvLockRemainDay = tvLockRemainDay;
        this.tvLockRemainHour = tvLockRemainHour;
        this.tvNone = tvNone;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FrgMarketAuctionRightBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgMarketAuctionRightBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // With attachToRoot true and a non-null root, the tree is added to root; otherwise it is
        // returned unattached.
        return ViewDataBinding.<FrgMarketAuctionRightBinding>inflateInternal(inflater, R.layout.frg_market_auction_right, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgMarketAuctionRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgMarketAuctionRightBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes a null parent, so the root is returned unattached and without parent layout
        // parameters.
        return ViewDataBinding.<FrgMarketAuctionRightBinding>inflateInternal(inflater, R.layout.frg_market_auction_right, null, false, bindingComponent);
    }

    public static FrgMarketAuctionRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrgMarketAuctionRightBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Finds the binding through this layout's resource id, so the view must be that layout's
        // root.
        return (FrgMarketAuctionRightBinding)bind(bindingComponent, view, R.layout.frg_market_auction_right);
    }
}
