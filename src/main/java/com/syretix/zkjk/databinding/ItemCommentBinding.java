/*
 * Abstract data-binding base for the item_comment layout, holding its five views that have ids,
 * the bound comment and a click listener. Static factories either inflate item_comment and wrap
 * it, or wrap a view already inflated from it. A concrete subclass supplies setItem and
 * setListener, which store into mItem and mListener. The getters return whatever was last stored
 * there.
 */
package com.syretix.zkjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.CommentNew;
import com.rentario.lib_common.base.ItemChangeListener;
import com.rentario.lib_common.customView.CircleImageView;

public abstract class ItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * Null until setItem runs; getItem hands back exactly what was last stored, null included.
   */
  @Bindable
  protected CommentNew mItem;

  /**
   * Receives row events; getListener returns it as stored, so a null value means clicks are
   * ignored by the subclass.
   */
  @Bindable
  protected ItemChangeListener mListener;

  /**
   * The views arrive already cast by the subclass after it maps the inflated hierarchy;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivHead, LinearLayout llyContent, TextView tvContent, TextView tvDate,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.llyContent = llyContent;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  public abstract void setItem(@Nullable CommentNew item);

  @Nullable
  public CommentNew getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable ItemChangeListener listener);

  @Nullable
  public ItemChangeListener getListener() {
    return mListener;
  }

  /**
   * Fills in the default binding component so callers need not pass one; attachToRoot has
   * LayoutInflater's meaning and adds the row to root when true.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; the shorter forms route here with the
   * default component.
   */
  @Deprecated
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is not attached and no parent supplies its layout params.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new one; the view is expected to come from
   * item_comment so the cast below holds.
   */
  public static ItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommentBinding)bind(component, view, R.layout.item_comment);
  }
}
