/*
 * Declares the pager and the text view of the moment banner layout, plus the static calls that
 * inflate or bind it. Each overload ends in the data binding library, keyed by that layout
 * resource, which builds the matching subclass. The constructor stores the two views it receives.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.alnoren.meta.R;

public abstract class FrgMarketMomentBannerBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvIndicator;
    @NonNull
    public final ViewPager vp;

    protected FrgMarketMomentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvIndicator
        , ViewPager vp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvIndicator = tvIndicator;
        this.vp = vp;
    }

    @NonNull
    public static FrgMarketMomentBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgMarketMomentBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // With attachToRoot true and a parent given, the new tree is added to it; otherwise it
        // comes back unattached.
        return ViewDataBinding.<FrgMarketMomentBannerBinding>inflateInternal(inflater, R.layout.frg_market_moment_banner, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgMarketMomentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgMarketMomentBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent and attachToRoot false: the returned root has no parent and no layout
        // parameters.
        return ViewDataBinding.<FrgMarketMomentBannerBinding>inflateInternal(inflater, R.layout.frg_market_moment_banner, null, false, bindingComponent);
    }

    public static FrgMarketMomentBannerBinding bind(@NonNull View view) {
        // The view has to be the root of this layout, since the lookup goes by its resource id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrgMarketMomentBannerBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (FrgMarketMomentBannerBinding)bind(bindingComponent, view, R.layout.frg_market_moment_banner);
    }
}
