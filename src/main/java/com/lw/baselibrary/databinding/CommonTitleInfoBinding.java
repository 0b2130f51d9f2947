/*
 * Holds typed references to the views of the common_title_info layout and provides static
 * factories that either inflate that layout or bind an existing view to it. Each inflate or bind
 * overload without a component argument gets DataBindingUtil's default component. It then
 * delegates to the deprecated overload that takes one, which calls ViewDataBinding's
 * inflateInternal or bind with R.layout.common_title_info and casts the result to this type. The
 * view fields are final and set once in the protected constructor, so a subclass must locate and
 * pass every view when it is built.
 */
package com.lw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lw.baselibrary.R;

public abstract class CommonTitleInfoBinding extends ViewDataBinding {

    public final FrameLayout fllayoutRight;
    public final FrameLayout framImgBack;
    public final FrameLayout framTitle;
    public final ImageView imgBack;
    public final ImageView imgRight;
    public final ImageView ivMid;
    public final LinearLayout llMid;
    public final LinearLayout llRight;
    public final TextView tvBack;
    public final TextView tvTopRight;
    public final TextView tvTopTitleAbs;

    /**
     * A subclass passes in views it has already found in the inflated hierarchy, and
     * localFieldCount goes to ViewDataBinding unchanged; argument order must match the parameter
     * list exactly, since most neighbours share a type.
     */
    protected CommonTitleInfoBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout fllayoutRight, FrameLayout framImgBack, FrameLayout framTitle, ImageView imgBack, ImageView imgRight, ImageView ivMid, LinearLayout llMid, LinearLayout llRight, TextView tvBack, TextView tvTopRight, TextView tvTopTitleAbs) {
        super(bindingComponent, root, localFieldCount);
        this.fllayoutRight = fllayoutRight;
        this.framImgBack = framImgBack;
        this.framTitle = framTitle;
        this.imgBack = imgBack;
        this.imgRight = imgRight;
        this.ivMid = ivMid;
        this.llMid = llMid;
        this.llRight = llRight;
        this.tvBack = tvBack;
        this.tvTopRight = tvTopRight;
        this.tvTopTitleAbs = tvTopTitleAbs;
    }

    public static CommonTitleInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
 * @deprecated
 */
@Deprecated
    public static CommonTitleInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on common_title_info producing this binding type; with attachToRoot
        // false, root only supplies layout parameters and the new view stays detached.
        return (CommonTitleInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_title_info, root, attachToRoot, bindingComponent);
    }

    public static CommonTitleInfoBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
 * @deprecated
 */
@Deprecated
    public static CommonTitleInfoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
            // With a null parent and false, no parent layout parameters apply and the view is not
            // attached, so the caller must add the root itself.
            return (CommonTitleInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.common_title_info, null, false, bindingComponent);
    }

    public static CommonTitleInfoBinding bind(View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
 * @deprecated
 */
    @Deprecated
    public static CommonTitleInfoBinding bind(View view, Object bindingComponent) {
            // The view is expected to be the root of an inflated common_title_info layout, and the
            // returned binding is cast to this type.
            return (CommonTitleInfoBinding)bind(bindingComponent, view, R.layout.common_title_info);
    }
}
