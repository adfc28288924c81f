/*
 * Declares the typed binding for the comment-reply window layout. Thirteen views become public
 * final fields, and a CommentReplyModel is held as the bindable mModel variable for a concrete
 * class to bind. The views include a SmartRefreshLayout, a RecyclerView, an EditText with a submit
 * Button, and a CircleImageView. Every inflate overload passes the window_show_comment_reply
 * layout id to inflateInternal and every bind overload passes it to the base bind, so each result
 * is cast to this type. Overloads without a component use DataBindingUtil's default one.
 */
package com.syretix.zkjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.main.info.infodetail.CommentReplyModel;
import com.rentario.lib_common.customView.CircleImageView;

public abstract class WindowShowCommentReplyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnCommentSubmit;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout llyContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * The bound variable is named mModel, as the setter's parameter shows, so the field carries a
   * second m prefix and the accessors are setMModel and getMModel.
   */
  @Bindable
  protected CommentReplyModel mMModel;

  /**
   * The thirteen view arguments are positional, so a subclass must pass them in exactly this
   * order. Swapping two of the same type, such as tvContent and tvDate or title and tv, would
   * compile but wire the wrong views to the public fields.
   */
  protected WindowShowCommentReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, Button btnCommentSubmit, RelativeLayout commentLayout,
      EditText etComment, CircleImageView ivHead, LinearLayout llyContent,
      SmartRefreshLayout refreshLayout, RecyclerView rv, AppCompatTextView title,
      AppCompatTextView tv, TextView tvContent, TextView tvDate, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnCommentSubmit = btnCommentSubmit;
    this.commentLayout = commentLayout;
    this.etComment = etComment;
    this.ivHead = ivHead;
    this.llyContent = llyContent;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.title = title;
    this.tv = tv;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  public abstract void setMModel(@Nullable CommentReplyModel mModel);

  @Nullable
  public CommentReplyModel getMModel() {
    return mMModel;
  }

  @NonNull
  public static WindowShowCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the new view to root only when attachToRoot is true. A null root leaves it
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WindowShowCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated with a null root and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WindowShowCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WindowShowCommentReplyBinding>inflateInternal(inflater, R.layout.window_show_comment_reply, null, false, component);
  }

  @Deprecated
  @NonNull
  public static WindowShowCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowShowCommentReplyBinding>inflateInternal(inflater, R.layout.window_show_comment_reply, root, attachToRoot, component);
  }

  public static WindowShowCommentReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowShowCommentReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from window_show_comment_reply, using the
    // given component.
    return (WindowShowCommentReplyBinding)bind(component, view, R.layout.window_show_comment_reply);
  }
}
