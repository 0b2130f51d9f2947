/*
 * Exposes the single RecyclerView of the act_user_bank_list layout and the static factories that
 * create or attach the binding. Factory overloads without a component resolve DataBindingUtil's
 * default and delegate to the deprecated overloads, which inflate or bind against
 * R.layout.act_user_bank_list.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;

public abstract class ActUserBankListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;

    /**
     * This constructor is the only place rv is set; the field is final, so a binding keeps the
     * same RecyclerView for its lifetime.
     */
    protected ActUserBankListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }
    @NonNull
    public static ActUserBankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserBankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the inflated view is not added to root, though a non-null root
        // still shapes its layout parameters.
        return androidx.databinding.ViewDataBinding.<ActUserBankListBinding>inflateInternal(inflater, R.layout.act_user_bank_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActUserBankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserBankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the returned view stands alone, and attaching it to a hierarchy is
        // left to the caller.
        return androidx.databinding.ViewDataBinding.<ActUserBankListBinding>inflateInternal(inflater, R.layout.act_user_bank_list, null, false, component);
    }
    @NonNull
    public static ActUserBankListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserBankListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActUserBankListBinding)bind(component, view, R.layout.act_user_bank_list);
    }
}
