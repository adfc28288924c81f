/*
 * Declares the typed binding for the image row layout. It exposes no views, only a String item and
 * an ItemConsumer listener for the concrete class to bind. Every inflate and bind overload
 * resolves to the item_image layout id and casts the result to this type, and overloads without a
 * component use DataBindingUtil's default one.
 */
package com.syretix.zkjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syretix.zkjk.R;
import com.rentario.lib_common.base.ItemConsumer;

public abstract class ItemImageBinding extends ViewDataBinding {
  @Bindable
  protected String mItem;

  @Bindable
  protected ItemConsumer mListener;

  /**
   * No view arguments are taken, since the layout has no id-named views to expose.
   * ItemImageBindingImpl passes 0 fields to observe.
   */
  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable String Item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  /**
   * ItemImageBindingImpl stores the listener and reads it at tap time, not during binding.
   */
  public abstract void setListener(@Nullable ItemConsumer Listener);

  @Nullable
  public ItemConsumer getListener() {
    return mListener;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.item_image, root, attachToRoot, component);
  }

  public static ItemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemImageBinding)bind(component, view, R.layout.item_image);
  }
}
