/*
 * Gives typed access to six views of layout act_library_moment_export, held in final fields that
 * the protected constructor fills once. The static factories inflate that layout or bind an
 * existing view of it, all through ViewDataBinding with the same layout id. Those without a
 * component use DataBindingUtil's default one. The class is abstract, so instances come from a
 * subclass that passes the views.
 */
package com.alnoren.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.meta.R;

public abstract class ActLibraryMomentExportBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvHint;

  /**
   * Three TextViews, tv, tvFee and tvHint, arrive in a row, so a subclass that passes them in
   * another order still compiles but binds the wrong views.
   */
  protected ActLibraryMomentExportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, EditText edtAddress, RecyclerView rvContent,
      TextView tv, TextView tvFee, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.edtAddress = edtAddress;
    this.rvContent = rvContent;
    this.tv = tv;
    this.tvFee = tvFee;
    this.tvHint = tvHint;
  }

  @NonNull
  public static ActLibraryMomentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActLibraryMomentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed; root and attachToRoot go to the inflater unchanged.
    return ViewDataBinding.<ActLibraryMomentExportBinding>inflateInternal(inflater, R.layout.act_library_moment_export, root, attachToRoot, component);
  }

  @NonNull
  public static ActLibraryMomentExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the two-argument inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActLibraryMomentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root.
    return ViewDataBinding.<ActLibraryMomentExportBinding>inflateInternal(inflater, R.layout.act_library_moment_export, null, false, component);
  }

  @NonNull
  public static ActLibraryMomentExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActLibraryMomentExportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from act_library_moment_export; the cast narrows the general binding
    // type.
    return (ActLibraryMomentExportBinding)bind(component, view, R.layout.act_library_moment_export);
  }
}
