/*
 * Declares the typed binding for the reply row layout. It exposes the status and tv text views and
 * holds a ReplyInfo item for the concrete class to bind. Every inflate overload ends in
 * inflateInternal with the item_feel_back_reply layout id, and every bind overload ends in the
 * base bind with the same id. The result is then cast to this type, and overloads without a
 * component use DataBindingUtil's default one.
 */
package com.syretix.zkjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.ReplyInfo;

public abstract class ItemFeelBackReplyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView tv;

  @Bindable
  protected ReplyInfo mItem;

  /**
   * The view order, status then tv, must match the arguments the concrete class passes from its
   * binding array, slot 3 then slot 4.
   */
  protected ItemFeelBackReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView status, AppCompatTextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.status = status;
    this.tv = tv;
  }

  /**
   * ItemFeelBackReplyBindingImpl implements this by storing the item, setting dirty bit 0x1 and
   * requesting a rebind.
   */
  public abstract void setItem(@Nullable ReplyInfo Item);

  @Nullable
  public ReplyInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemFeelBackReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeelBackReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated with a null root and not attached, so no parent layout
    // params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeelBackReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeelBackReplyBinding>inflateInternal(inflater, R.layout.item_feel_back_reply, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemFeelBackReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeelBackReplyBinding>inflateInternal(inflater, R.layout.item_feel_back_reply, root, attachToRoot, component);
  }

  public static ItemFeelBackReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeelBackReplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeelBackReplyBinding)bind(component, view, R.layout.item_feel_back_reply);
  }
}
