/*
 * Abstract data-binding base for the item_feel_back_info layout, exposing its one view with an id,
 * status, along with the bound FeedBackInfo item and an ItemConsumer listener. Static inflate
 * overloads create the layout and wrap it, and bind wraps a view already inflated from it. What
 * the item fills in and when the listener fires are decided by the subclass that implements
 * setItem and setListener.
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
import com.syretix.zkjk.data.model.FeedBackInfo;
import com.rentario.lib_common.base.ItemConsumer;

public abstract class ItemFeelBackInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView status;

  /**
   * Null until setItem runs; getItem returns it unchanged.
   */
  @Bindable
  protected FeedBackInfo mItem;

  /**
   * Stored by the subclass's setListener and returned as is by getListener, null until set.
   */
  @Bindable
  protected ItemConsumer mListener;

  /**
   * The status view arrives already cast by the subclass; _localFieldCount passes through to
   * ViewDataBinding.
   */
  protected ItemFeelBackInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.status = status;
  }

  public abstract void setItem(@Nullable FeedBackInfo item);

  @Nullable
  public FeedBackInfo getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable ItemConsumer listener);

  @Nullable
  public ItemConsumer getListener() {
    return mListener;
  }

  /**
   * Uses the default binding component; a true attachToRoot adds the inflated view to root.
   */
  @NonNull
  public static ItemFeelBackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component, used by the shorter inflate forms.
   */
  @Deprecated
  @NonNull
  public static ItemFeelBackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeelBackInfoBinding>inflateInternal(inflater, R.layout.item_feel_back_info, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the view stays detached and gets no parent layout params.
   */
  @NonNull
  public static ItemFeelBackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeelBackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeelBackInfoBinding>inflateInternal(inflater, R.layout.item_feel_back_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_feel_back_info rather than inflating a new one.
   */
  public static ItemFeelBackInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component; the cast assumes the view came from
   * item_feel_back_info.
   */
  @Deprecated
  public static ItemFeelBackInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeelBackInfoBinding)bind(component, view, R.layout.item_feel_back_info);
  }
}
