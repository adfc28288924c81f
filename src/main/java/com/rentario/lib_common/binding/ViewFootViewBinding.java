/*
 * Declares the binding for the view_foot_view layout, with six public final view fields: a
 * RelativeLayout root, an inner LinearLayout, a second RelativeLayout, a ProgressBar and two
 * TextViews. There are no bindable variables, so these fields are the only way to reach the views.
 * Static factories inflate view_foot_view or bind an existing view from it, using
 * DataBindingUtil's default component when none is passed.
 */
package com.rentario.lib_common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rentario.lib_common.R;

public abstract class ViewFootViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout footParent;

  @NonNull
  public final LinearLayout footViewLayout;

  @NonNull
  public final RelativeLayout footViewLayout1;

  @NonNull
  public final ProgressBar footViewPb;

  @NonNull
  public final TextView footViewTv;

  @NonNull
  public final TextView tv;

  /**
   * The parameter order differs from the layout's slot order: the subclass passes slots 0, 1, 4,
   * 2, 3, 5. Each argument must line up with its parameter position, or views land in the wrong
   * fields.
   */
  protected ViewFootViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout footPrantview, LinearLayout footViewLayout, RelativeLayout footViewLayout1,
      ProgressBar footViewPb, TextView footViewTv, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footParent = footPrantview;
    this.footViewLayout = footViewLayout;
    this.footViewLayout1 = footViewLayout1;
    this.footViewPb = footViewPb;
    this.footViewTv = footViewTv;
    this.tv = tv;
  }

  public static ViewFootViewBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFootViewBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from view_foot_view.
    return (ViewFootViewBinding)bind(component, view, R.layout.view_foot_view);
  }

  @NonNull
  public static ViewFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root, and the binding still refers
    // to the inflated RelativeLayout.
    return (ViewFootViewBinding)inflateInternal(inflater, R.layout.view_foot_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewFootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return (ViewFootViewBinding)inflateInternal(inflater, R.layout.view_foot_view, null, false, component);
  }
}
