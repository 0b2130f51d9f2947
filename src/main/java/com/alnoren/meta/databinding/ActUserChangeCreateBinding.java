/*
 * Exposes thirteen views of the act_user_change_create layout: mostly TextViews, plus a
 * FrameLayout, an ImageView and two LinearLayouts. Static factories either inflate that layout or
 * bind an existing view tree to it. Overloads lacking a component fetch DataBindingUtil's default
 * one and forward to the deprecated overloads, which call inflateInternal or bind with
 * R.layout.act_user_change_create. A subclass resolves the views and calls the protected
 * constructor, the only place the final fields get their values.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class ActUserChangeCreateBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final LinearLayout llInfo;
    @NonNull
    public final LinearLayout llName;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvChainAmount;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvCouponAmount;
    @NonNull
    public final TextView tvList;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotalAmount;

    /**
     * Arguments are stored by position, so a caller that swaps two TextViews still compiles but
     * ends up with those views under the wrong fields.
     */
    protected ActUserChangeCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContent
        , ImageView iv
        , LinearLayout llInfo
        , LinearLayout llName
        , TextView tvAmount
        , TextView tvChainAmount
        , TextView tvConfirm
        , TextView tvCouponAmount
        , TextView tvList
        , TextView tvNote
        , TextView tvPrice
        , TextView tvTitle
        , TextView tvTotalAmount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.iv = iv;
        this.llInfo = llInfo;
        this.llName = llName;
        this.tvAmount = tvAmount;
        this.tvChainAmount = tvChainAmount;
        this.tvConfirm = tvConfirm;
        this.tvCouponAmount = tvCouponAmount;
        this.tvList = tvList;
        this.tvNote = tvNote;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.tvTotalAmount = tvTotalAmount;
    }
    @NonNull
    public static ActUserChangeCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserChangeCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates with the caller's parent and attach flag; when attachToRoot is true and root is
        // non-null, LayoutInflater adds the new tree to root.
        return androidx.databinding.ViewDataBinding.<ActUserChangeCreateBinding>inflateInternal(inflater, R.layout.act_user_change_create, root, attachToRoot, component);
    }
    @NonNull
    public static ActUserChangeCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserChangeCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with a null parent and no attaching.
        return androidx.databinding.ViewDataBinding.<ActUserChangeCreateBinding>inflateInternal(inflater, R.layout.act_user_change_create, null, false, component);
    }
    @NonNull
    public static ActUserChangeCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserChangeCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's ViewDataBinding result to this class for callers.
        return (ActUserChangeCreateBinding)bind(component, view, R.layout.act_user_change_create);
    }
}
