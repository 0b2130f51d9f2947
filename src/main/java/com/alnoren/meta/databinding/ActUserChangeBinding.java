/*
 * Holds final references to ten views of the act_user_change layout, among them two RecyclerViews
 * and three LinearLayouts, and provides the static inflate and bind factories. Each factory
 * without a component argument supplies DataBindingUtil.getDefaultComponent() and delegates to a
 * deprecated variant that passes R.layout.act_user_change to the library. The protected
 * constructor is the only place the fields are assigned, so the views stay fixed for the binding's
 * life.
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
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;

public abstract class ActUserChangeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fl;
    @NonNull
    public final ImageView ivTime;
    @NonNull
    public final LinearLayout llChange;
    @NonNull
    public final LinearLayout llReset;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final RecyclerView rvElement;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTake;
    @NonNull
    public final TextView tvTime;

    /**
     * The ten view arguments map one to one onto the fields in the same order; _localFieldCount
     * goes to ViewDataBinding for sizing its observed-field table.
     */
    protected ActUserChangeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fl
        , ImageView ivTime
        , LinearLayout llChange
        , LinearLayout llReset
        , LinearLayout llTime
        , RecyclerView rv
        , RecyclerView rvElement
        , TextView tvPrice
        , TextView tvTake
        , TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fl = fl;
        this.ivTime = ivTime;
        this.llChange = llChange;
        this.llReset = llReset;
        this.llTime = llTime;
        this.rv = rv;
        this.rvElement = rvElement;
        this.tvPrice = tvPrice;
        this.tvTake = tvTake;
        this.tvTime = tvTime;
    }
    @NonNull
    public static ActUserChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's choice of parent and attach flag and only fills in the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActUserChangeBinding>inflateInternal(inflater, R.layout.act_user_change, root, attachToRoot, component);
    }
    @NonNull
    public static ActUserChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves like inflate(inflater, null, false, component): no parent and no attaching.
        return androidx.databinding.ViewDataBinding.<ActUserChangeBinding>inflateInternal(inflater, R.layout.act_user_change, null, false, component);
    }
    @NonNull
    public static ActUserChangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserChangeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to create for the view; the cast
        // then returns it as this type.
        return (ActUserChangeBinding)bind(component, view, R.layout.act_user_change);
    }
}
