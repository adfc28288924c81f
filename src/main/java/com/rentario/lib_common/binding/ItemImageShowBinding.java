/*
 * Declares the binding type for the item_image_show layout, built the same way as the add-item
 * binding. Its static factories inflate item_image_show or bind a view already inflated from it,
 * and each instance holds a bindable FileSelectBean item and ItemChangeListener listener. The
 * getters return the stored fields, and the abstract setters leave the rebinding to a subclass.
 * Overloads without a component use DataBindingUtil's default component.
 */
package com.rentario.lib_common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rentario.lib_common.R;
import com.rentario.lib_common.base.ItemChangeListener;
import com.rentario.lib_common.ui.FileSelectBean;

public abstract class ItemImageShowBinding extends ViewDataBinding {
  @Bindable
  protected FileSelectBean item;

  @Bindable
  protected ItemChangeListener listener;

  protected ItemImageShowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemImageShowBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageShowBinding bindView(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view from item_image_show; the cast assumes that
    // layout.
    return (ItemImageShowBinding)bind(component, view, R.layout.item_image_show);
  }

  @NonNull
  public static ItemImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, and the returned binding still
    // refers to the inflated layout's own root.
    return (ItemImageShowBinding)inflateInternal(inflater, R.layout.item_image_show, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemImageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view comes back detached and without parent layout params, so the
    // caller must attach it.
    return (ItemImageShowBinding)inflateInternal(inflater, R.layout.item_image_show, null, false, component);
  }

  @Nullable
  public FileSelectBean getItem() {
    return item;
  }

  @Nullable
  public ItemChangeListener getListener() {
    return listener;
  }

  /**
   * Null is accepted; implementations mark the item as changed so the image is reloaded on the
   * next pass.
   */
  public abstract void setItem(@Nullable FileSelectBean item);

  public abstract void setListener(@Nullable ItemChangeListener listener);
}
