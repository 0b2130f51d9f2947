/*
 * Gives typed access to six views of the act_user_box layout: a GridLayout, an ImageView and four
 * TextViews. Instances come from the static inflate and bind methods. Their component-free forms
 * forward DataBindingUtil's default component to the deprecated forms, which name
 * R.layout.act_user_box. A subclass locates the views and passes them to the protected
 * constructor.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class ActUserBoxBinding extends ViewDataBinding {
    @NonNull
    public final GridLayout gl;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final TextView tvChange;
    @NonNull
    public final TextView tvFreeTimes;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvLock;

    /**
     * Parameters arrive in alphabetical field order, which a subclass has to match when mapping
     * its slot array.
     */
    protected ActUserBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GridLayout gl
        , ImageView iv
        , TextView tvChange
        , TextView tvFreeTimes
        , TextView tvHint
        , TextView tvLock
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gl = gl;
        this.iv = iv;
        this.tvChange = tvChange;
        this.tvFreeTimes = tvFreeTimes;
        this.tvHint = tvHint;
        this.tvLock = tvLock;
    }
    @NonNull
    public static ActUserBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.act_user_box and returns the binding tied to its root
        // view.
        return androidx.databinding.ViewDataBinding.<ActUserBoxBinding>inflateInternal(inflater, R.layout.act_user_box, root, attachToRoot, component);
    }
    @NonNull
    public static ActUserBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActUserBoxBinding>inflateInternal(inflater, R.layout.act_user_box, null, false, component);
    }
    @NonNull
    public static ActUserBoxBinding bind(@NonNull View view) {
        // Uses the default component, as each non-deprecated factory in this class does.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserBoxBinding bind(@NonNull View view, @Nullable Object component) {
        // No inflation happens here; the existing view tree is mapped instead.
        return (ActUserBoxBinding)bind(component, view, R.layout.act_user_box);
    }
}
