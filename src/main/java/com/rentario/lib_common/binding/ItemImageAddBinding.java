/*
 * Declares the binding type for the item_image_add layout. Its static factories either inflate
 * that layout or bind an existing view from it, through the data binding library's bind and
 * inflateInternal. Each instance holds two bindable variables: the FileSelectBean item and the
 * ItemChangeListener listener. The getters return the stored fields, and the abstract setters
 * leave it to a subclass to decide how setting a variable schedules a rebind. Overloads that take
 * no component pass DataBindingUtil's default component.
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

public abstract class ItemImageAddBinding extends ViewDataBinding {
  @Bindable
  protected FileSelectBean item;

  @Bindable
  protected ItemChangeListener listener;

  protected ItemImageAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemImageAddBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageAddBinding bindView(@NonNull View view, @Nullable Object component) {
    // The binding is resolved through the layout id item_image_add, and the cast assumes the view
    // was inflated from that layout.
    return (ItemImageAddBinding)bind(component, view, R.layout.item_image_add);
  }

  @NonNull
  public static ItemImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemImageAddBinding)inflateInternal(inflater, R.layout.item_image_add, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemImageAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent and false returns the root view detached, so the caller must add it to a
    // container.
    return (ItemImageAddBinding)inflateInternal(inflater, R.layout.item_image_add, null, false, component);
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
   * Null is accepted; implementations store the value and mark it for the next binding pass.
   */
  public abstract void setItem(@Nullable FileSelectBean item);

  public abstract void setListener(@Nullable ItemChangeListener listener);
}
