/*
 * Holds typed handles to the views of the auction info layout, plus the static factories that
 * produce a binding for it. The inflate overloads create a new view tree, optionally inside a
 * parent, while bind wraps a tree that was already inflated. Each path ends in the data binding
 * library, which builds the concrete subclass that matches the layout resource. The constructor
 * stores every handle once, from views that the subclass looked up.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class FrgMarketAuctionInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivChain;
    @NonNull
    public final LinearLayout llChain;
    @NonNull
    public final LinearLayout llGather;
    @NonNull
    public final LinearLayout llUser;
    @NonNull
    public final TextView tvChain;
    @NonNull
    public final TextView tvLevelType;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvSkj;
    @NonNull
    public final View vLine;

    protected FrgMarketAuctionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAvatar
        , ImageView ivChain
        , LinearLayout llChain
        , LinearLayout llGather
        , LinearLayout llUser
        , TextView tvChain
        , TextView tvLevelType
        , TextView tvName, TextView tvNote, TextView tvSkj, View vLine
    ) {
        // The subclass passes 0 as the observed-field count, so the base class sets up no field
        // observers.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivChain = ivChain;
        this.llChain = llChain;
        this.llGather = llGather;
        this.llUser = llUser;
        this.tvChain = tvChain;
        this.tvLevelType = tvLevelType;
        this.tvName = tvName;
        this.tvNote = tvNote;
        this.tvSkj = tvSkj;
        this.vLine = vLine;
    }

    @NonNull
    public static FrgMarketAuctionInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent
        // was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgMarketAuctionInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // With attachToRoot true the new tree is added to root; with false, root only lends layout
        // parameters, and a null root lends none.
        return ViewDataBinding.<FrgMarketAuctionInfoBinding>inflateInternal(inflater, R.layout.frg_market_auction_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgMarketAuctionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgMarketAuctionInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned root is detached and the caller must add it to
        // a view group.
        return ViewDataBinding.<FrgMarketAuctionInfoBinding>inflateInternal(inflater, R.layout.frg_market_auction_info, null, false, bindingComponent);
    }

    public static FrgMarketAuctionInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrgMarketAuctionInfoBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must be the root of this layout; the binding the library returns is cast to
        // this type.
        return (FrgMarketAuctionInfoBinding)bind(bindingComponent, view, R.layout.frg_market_auction_info);
    }
}
