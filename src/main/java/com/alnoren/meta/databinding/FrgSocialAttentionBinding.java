/*
 * Declares handles to the social attention layout's views, plus the static calls that inflate or
 * bind the layout. The views include a SmartRefreshLayout with its header and footer, two
 * RecyclerViews and an included layout that has its own binding. The inflate and bind overloads
 * end in the data binding library, which builds the subclass matching the layout resource. The
 * constructor stores each handle and links the included binding to this one.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public abstract class FrgSocialAttentionBinding extends ViewDataBinding {
    @NonNull
    public final ClassicsFooter footer;
    @NonNull
    public final ClassicsHeader header;
    /**
     * Holds the binding of the included layout rather than a plain view, so its own views are
     * reached through this object.
     */
    @NonNull
    public final LayoutNoSignBinding layoutSign;
    @NonNull
    public final LinearLayout llNone;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final RecyclerView rvUser;

    protected FrgSocialAttentionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClassicsFooter footer
        , ClassicsHeader header
        , LayoutNoSignBinding layoutSign
        , LinearLayout llNone
        , LinearLayout llRoot
        , SmartRefreshLayout refreshLayout
        , RecyclerView rv
        , RecyclerView rvUser
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.header = header;
        this.layoutSign = layoutSign;
        // Links the included binding to this one, so its rebind requests and pending bindings run
        // through this binding's pass.
        setContainedBinding(this.layoutSign);
        this.llNone = llNone;
        this.llRoot = llRoot;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.rvUser = rvUser;
    }

    @NonNull
    public static FrgSocialAttentionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgSocialAttentionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // With attachToRoot true and a non-null root, the tree is added to root; otherwise it
        // comes back unattached.
        return ViewDataBinding.<FrgSocialAttentionBinding>inflateInternal(inflater, R.layout.frg_social_attention, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgSocialAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgSocialAttentionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent means the root, and the included layout within it, start detached.
        return ViewDataBinding.<FrgSocialAttentionBinding>inflateInternal(inflater, R.layout.frg_social_attention, null, false, bindingComponent);
    }

    public static FrgSocialAttentionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrgSocialAttentionBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Resolves through this layout's resource id; the cast assumes the view's binding is of
        // this type.
        return (FrgSocialAttentionBinding)bind(bindingComponent, view, R.layout.frg_social_attention);
    }
}
