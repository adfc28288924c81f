/*
 * Abstract data-binding base for the activity_feel_back_list layout. It keeps final references to
 * the toolbar, two feedback text views, an empty-state view, the list and its refresh container,
 * along with the FeedBackListVM bound to them. Each static inflate and bind factory ends in
 * ViewDataBinding with this layout's id, and the non-deprecated ones supply DataBindingUtil's
 * default component. A generated subclass supplies the looked-up views and implements
 * setViewModel.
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
import com.syretix.zkjk.ui.mine.feedbacklist.FeedBackListVM;
import com.rentario.lib_common.customView.CustomToolBar;
import com.rentario.lib_common.customView.NoData;

public abstract class ActivityFeelBackListBinding extends ViewDataBinding {

    @NonNull
    public final CustomToolBar customToolBar;

    @NonNull
    public final AppCompatTextView feedback1;

    @NonNull
    public final AppCompatTextView feedback2;

    @NonNull
    public final NoData noData;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Written only by the subclass's setViewModel, so it is null until one is set, and
     * getViewModel returns it as is.
     */
    @Bindable
    protected FeedBackListVM mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass will register. The view
     * arguments come already resolved from the inflated layout and are stored unchanged.
     */
    protected ActivityFeelBackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomToolBar customToolBar, AppCompatTextView feedback1, AppCompatTextView feedback2,
        NoData noData, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customToolBar = customToolBar;
        this.feedback1 = feedback1;
        this.feedback2 = feedback2;
        this.noData = noData;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Implementations store the view model and schedule a rebind, so the views change on the next
     * binding pass, not during this call.
     */
    public abstract void setViewModel(@Nullable FeedBackListVM ViewModel);

    @Nullable
    public FeedBackListVM getViewModel() {
        return mViewModel;
    }

    /**
     * Convenience form that forwards to the four-argument overload with the default component.
     */
    @NonNull
    public static ActivityFeelBackListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeelBackListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so this factory always inflates activity_feel_back_list.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feel_back_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFeelBackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeelBackListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feel_back_list, null, false, component);
    }

    /**
     * Wraps a view that was already inflated instead of inflating a new one.
     */
    public static ActivityFeelBackListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeelBackListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from activity_feel_back_list, whose
        // generated binding extends this class.
        return (ActivityFeelBackListBinding)bind(component, view, R.layout.activity_feel_back_list);
    }
}
