/*
 * Holds typed references to eight views of the act_user_address_detail layout and offers static
 * entry points that produce them. The inflate and bind overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.act_user_address_detail to inflateInternal, or to bind for an already inflated view.
 * The fields get their values only through the protected constructor, which a subclass calls after
 * locating each view.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnoren.meta.R;

public abstract class ActUserAddressDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText edtAddress;
    @NonNull
    public final EditText edtName;
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final FrameLayout flDefault;
    @NonNull
    public final FrameLayout llLocation;
    @NonNull
    public final Switch sw;
    @NonNull
    public final TextView tvLocation;

    /**
     * Stores each view exactly once; _localFieldCount is forwarded to ViewDataBinding, which sizes
     * its table of observed fields from it.
     */
    protected ActUserAddressDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfirm
        , EditText edtAddress
        , EditText edtName
        , EditText edtPhone
        , FrameLayout flDefault
        , FrameLayout llLocation
        , Switch sw
        , TextView tvLocation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.edtAddress = edtAddress;
        this.edtName = edtName;
        this.edtPhone = edtPhone;
        this.flDefault = flDefault;
        this.llLocation = llLocation;
        this.sw = sw;
        this.tvLocation = tvLocation;
    }
    @NonNull
    public static ActUserAddressDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserAddressDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null the inflated tree is added to root; when
        // false, a non-null root only supplies layout parameters, following LayoutInflater rules.
        return androidx.databinding.ViewDataBinding.<ActUserAddressDetailBinding>inflateInternal(inflater, R.layout.act_user_address_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActUserAddressDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserAddressDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view has no parent and
        // takes no layout parameters from one.
        return androidx.databinding.ViewDataBinding.<ActUserAddressDetailBinding>inflateInternal(inflater, R.layout.act_user_address_detail, null, false, component);
    }
    @NonNull
    public static ActUserAddressDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActUserAddressDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id and the given view; the cast narrows the
        // library's ViewDataBinding result to this class.
        return (ActUserAddressDetailBinding)bind(component, view, R.layout.act_user_address_detail);
    }
}
