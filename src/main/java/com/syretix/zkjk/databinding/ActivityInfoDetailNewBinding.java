/*
 * Holds typed references to the views of the info-detail layout and the view model it is bound to.
 * Subclasses fill the view fields through the constructor and implement setViewModel. The static
 * inflate and bind methods build an instance from the activity_info_detail_new layout resource.
 * The overloads without a component pass the default one from DataBindingUtil, and all of them end
 * in inflateInternal or the base bind call.
 */
package com.syretix.zkjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.main.info.infodetail.InfoDetailNewVM;
import com.rentario.lib_common.customView.CustomToolBar;
import com.rentario.lib_common.customView.MyConstraintLayout;

public abstract class ActivityInfoDetailNewBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor from the binding's view lookup. Their
   * names follow the view ids in the layout.
   */
  @NonNull
  public final View animImg;

  @NonNull
  public final View animText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnCommentSubmit;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivInfoZan;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout layActionbarRight;

  @NonNull
  public final LinearLayout llyInfoZan;

  @NonNull
  public final MyConstraintLayout parentLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final WebView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZanInfo;

  @Bindable
  protected InfoDetailNewVM mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding to size the observer slots that the subclass
   * uses for observed fields. The view arguments are stored in the same order they arrive.
   */
  protected ActivityInfoDetailNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View animImg, View animText, LinearLayout bottomLayout, Button btnCommentSubmit,
      CustomToolBar customToolBar, EditText etComment, ImageView ivCollect, ImageView ivInfoZan,
      ImageView ivShare, ConstraintLayout layActionbarRight, LinearLayout llyInfoZan,
      MyConstraintLayout parentLayout, SmartRefreshLayout refreshLayout, RecyclerView rv,
      WebView tvContent, TextView tvName, TextView tvTitle, TextView tvZanInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animImg = animImg;
    this.animText = animText;
    this.bottomLayout = bottomLayout;
    this.btnCommentSubmit = btnCommentSubmit;
    this.customToolBar = customToolBar;
    this.etComment = etComment;
    this.ivCollect = ivCollect;
    this.ivInfoZan = ivInfoZan;
    this.ivShare = ivShare;
    this.layActionbarRight = layActionbarRight;
    this.llyInfoZan = llyInfoZan;
    this.parentLayout = parentLayout;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvZanInfo = tvZanInfo;
  }

  public abstract void setViewModel(@Nullable InfoDetailNewVM viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before any view model is set.
   */
  @Nullable
  public InfoDetailNewVM getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates without a parent, so the root view is not attached anywhere until the caller adds it.
   */
  @NonNull
  public static ActivityInfoDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityInfoDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the next method, which passes the fixed layout resource
   * to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityInfoDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoDetailNewBinding>inflateInternal(inflater, R.layout.activity_info_detail_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInfoDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoDetailNewBinding>inflateInternal(inflater, R.layout.activity_info_detail_new, null, false, component);
  }

  /**
   * Binds an already inflated view hierarchy using the default component.
   */
  public static ActivityInfoDetailNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind call is given the same layout resource, and its result is cast to this type.
   */
  @Deprecated
  public static ActivityInfoDetailNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInfoDetailNewBinding)bind(component, view, R.layout.activity_info_detail_new);
  }
}
