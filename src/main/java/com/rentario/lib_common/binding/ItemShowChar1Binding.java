/*
 * Declares the binding for the item_show_char1 layout, which exposes one AppCompatTextView as
 * charView and has no bindable variables. The static factories inflate that layout or bind an
 * existing view from it, using DataBindingUtil's default component when none is given. With no
 * variables, any content on the text view has to be set through charView itself.
 */
package com.rentario.lib_common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rentario.lib_common.R;

public abstract class ItemShowChar1Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView charView;

  /**
   * The subclass passes in the text view from its mapped view array, and the field is final, so
   * charView stays the same for the binding's whole life.
   */
  protected ItemShowChar1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvChar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.charView = tvChar;
  }

  public static ItemShowChar1Binding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShowChar1Binding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_show_char1.
    return (ItemShowChar1Binding)bind(component, view, R.layout.item_show_char1);
  }

  @NonNull
  public static ItemShowChar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShowChar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShowChar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, but the binding still refers to
    // the text view, not to root.
    return (ItemShowChar1Binding)inflateInternal(inflater, R.layout.item_show_char1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemShowChar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent and false returns the view detached, so the caller must attach it.
    return (ItemShowChar1Binding)inflateInternal(inflater, R.layout.item_show_char1, null, false, component);
  }
}
