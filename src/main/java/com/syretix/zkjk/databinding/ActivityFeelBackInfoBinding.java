/*
 * Abstract data-binding base for the activity_feel_back_info layout. It keeps final references to
 * the layout's views and the FeelBackInfoVM bound to them. Each static inflate and bind factory
 * ends in ViewDataBinding with this layout's id, and the non-deprecated ones supply
 * DataBindingUtil's default component. A generated subclass passes in the views it finds and
 * implements setViewModel, which is where the view model is actually pushed into those views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.mine.feelbackinfo.FeelBackInfoVM;
import com.rentario.lib_common.customView.CustomToolBar;
import com.rentario.lib_common.customView.MyConstraintLayout;

public abstract class ActivityFeelBackInfoBinding extends ViewDataBinding {

    @NonNull
    public final View animImg;

    @NonNull
    public final CustomToolBar customToolBar;

    @NonNull
    public final MyConstraintLayout parentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView tv1;

    @NonNull
    public final AppCompatTextView tv2;

    @NonNull
    public final AppCompatTextView tv3;

    @NonNull
    public final AppCompatTextView tv4;

    @NonNull
    public final AppCompatTextView tv5;

    /**
     * Written only by the subclass's setViewModel, so it stays null until one is set, and
     * getViewModel returns whatever was last set, including null.
     */
    @Bindable
    protected FeelBackInfoVM mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will register.
     * The view arguments arrive already looked up from the inflated layout and are stored
     * unchanged.
     */
    protected ActivityFeelBackInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View animImg, CustomToolBar customToolBar, MyConstraintLayout parentLayout,
        RecyclerView recyclerView, SmartRefreshLayout refreshLayout, AppCompatTextView tv1,
        AppCompatTextView tv2, AppCompatTextView tv3, AppCompatTextView tv4, AppCompatTextView tv5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animImg = animImg;
        this.customToolBar = customToolBar;
        this.parentLayout = parentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
    }

    /**
     * Implementations store the view model, mark the binding dirty and request a rebind, so the
     * views update on the next binding pass rather than inside this call.
     */
    public abstract void setViewModel(@Nullable FeelBackInfoVM ViewModel);

    @Nullable
    public FeelBackInfoVM getViewModel() {
        return mViewModel;
    }

    /**
     * Convenience form that forwards to the four-argument overload with the default binding
     * component.
     */
    @NonNull
    public static ActivityFeelBackInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeelBackInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so this factory always inflates activity_feel_back_info,
        // whatever the caller's intent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feel_back_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFeelBackInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
     * view itself.
     */
    @Deprecated
    @NonNull
    public static ActivityFeelBackInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feel_back_info, null, false, component);
    }

    /**
     * For a view that was already inflated; it wraps it in a binding instead of inflating again.
     */
    public static ActivityFeelBackInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeelBackInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_feel_back_info, whose generated
        // binding extends this class.
        return (ActivityFeelBackInfoBinding)bind(component, view, R.layout.activity_feel_back_info);
    }
}
