/*
 * Binds the feedback-list screen's view model to its views: a list adapter, an empty-state view,
 * and two add-feedback buttons. The view model's three LiveData fields are observed through local
 * field slots 0 to 2, and each change sets one bit in mDirtyFlags. executeBindings then snapshots
 * and clears those bits and redoes only the view updates the set bits reach. Bits 5 to 10 are
 * added to the local snapshot during a pass to record which branch of a condition was taken, and
 * are never stored back.
 */
package com.syretix.zkjk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syretix.zkjk.R;
import com.rentario.lib_common.base.LayoutManagerBinding;
import com.rentario.lib_common.base.LayoutManagers;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class ActivityFeelBackListBindingImpl extends ActivityFeelBackListBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no binding expressions. The map gives customToolBar slot 5 and
     * refreshLayout slot 6 in the bindings array, so the constructor can cast them from there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customToolBar, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Seven slots are mapped: the root at 0, the expression-bound views at 1 to 4, and the two
     * id-only views at 5 and 6.
     */
    public ActivityFeelBackListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFeelBackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields. It must match the highest
        // updateLiveDataRegistration index plus one (indexes 0, 1, 2).
        super(bindingComponent, root, 3
            , (com.rentario.lib_common.customView.CustomToolBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.rentario.lib_common.customView.NoData) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            );
        // Clearing the tags of the expression-bound views keeps a later bind of the same hierarchy
        // from mistaking them for binding markers.
        this.feedback1.setTag(null);
        this.feedback2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noData.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // This requests the first full bind, so the layout manager, listeners and adapter are set
        // even before a view model arrives.
        invalidateAll();
    }

    /**
     * Writing 0x10 replaces the old bits rather than OR-ing into them. Every mask tested in
     * executeBindings (0x1f, 0x1b, 0x1a, 0x1e, 0x18, 0x10) contains 0x10, so the next pass
     * recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the lone 0x10 left by invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 4 is accepted, and it is routed to setViewModel. Any other id returns false
     * so the caller knows this layout has no such variable. A wrong type for id 4 fails at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.syretix.zkjk.ui.mine.feedbacklist.FeedBackListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting bit 0x8 makes the next pass re-read all three LiveData fields and the click listener
     * from the new object. That pass also moves the LiveData observers off the old view model.
     */
    @Override
    public void setViewModel(@Nullable com.syretix.zkjk.ui.mine.feedbacklist.FeedBackListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The local field ids here are the same indexes passed to updateLiveDataRegistration: 0 is
     * LoadFinish, 1 is dataList and 2 is FeelBackBinding. Returning true tells the caller a rebind
     * is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadFinish((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDataList((androidx.lifecycle.MutableLiveData<java.util.List<com.syretix.zkjk.data.model.FeedBackInfo>>) object, fieldId);
            case 2 :
                return onChangeViewModelFeelBackBinding((androidx.lifecycle.MutableLiveData<me.tatarka.bindingcollectionadapter2.ItemBinding<com.syretix.zkjk.data.model.FeedBackInfo>>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observed object changed, which is how a LiveData update arrives.
     * Any other id is ignored, and false is returned.
     */
    private boolean onChangeViewModelLoadFinish(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadFinish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataList(androidx.lifecycle.MutableLiveData<java.util.List<com.syretix.zkjk.data.model.FeedBackInfo>> ViewModelDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeelBackBinding(androidx.lifecycle.MutableLiveData<me.tatarka.bindingcollectionadapter2.ItemBinding<com.syretix.zkjk.data.model.FeedBackInfo>> ViewModelFeelBackBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are read and zeroed under the lock, so a change arriving mid-pass sets fresh bits
     * and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syretix.zkjk.ui.mine.feedbacklist.FeedBackListVM viewModel = mViewModel;
        int emptyViewVisibility = 0;
        int feedback1Visibility = 0;
        java.lang.Boolean viewModelLoadFinishGetValue = null;
        boolean loadFinished = false;
        android.view.View.OnClickListener viewModelOnFeedBackAdd = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadFinish = null;
        androidx.lifecycle.LiveData<me.tatarka.bindingcollectionadapter2.ItemBinding<com.syretix.zkjk.data.model.FeedBackInfo>> viewModelFeelBackBinding = null;
        boolean dataListEmpty = false;
        int loadFinishVisibility = 0;
        java.util.List<com.syretix.zkjk.data.model.FeedBackInfo> viewModelDataListGetValue = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.syretix.zkjk.data.model.FeedBackInfo> viewModelFeelBackBindingGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.syretix.zkjk.data.model.FeedBackInfo>> viewModelDataList1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.dataList
                    viewModelDataList1 = viewModel.getDataList();
                }
                // Registration runs even when the value is null, which drops the observer left
                // over from a previous view model.
                updateLiveDataRegistration(1, viewModelDataList1);


                if (viewModelDataList1 != null) {
                    // read viewModel.dataList.getValue()
                    viewModelDataListGetValue = viewModelDataList1.getValue();
                }


                // The list is re-checked whenever the list, LoadFinish or the view model changed.
                // The result is recorded as bit 0x400 (empty) or 0x200 (not empty), and that
                // choice decides whether LoadFinish is read below.
                if((dirtyFlags & 0x1bL) != 0) {

                        // read viewModel.dataList.getValue().isEmpty(), a missing list counts as empty
                        int dataListSize = viewModelDataListGetValue != null ? viewModelDataListGetValue.size() : 0;
                        dataListEmpty = dataListSize == 0;
                        if(dataListEmpty) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }

                    // For example, with a 3-item list after a list change (0x2), dataListEmpty is
                    // false, bit 0x100 is set, and feedback1 becomes VISIBLE.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(!dataListEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }

                        // read !viewModel.dataList.getValue().isEmpty() ? View.VISIBLE : View.GONE
                        feedback1Visibility = !dataListEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
                    }
                }

            // The item layout is re-read along with the list, because the adapter call below needs
            // both values together.
            if((dirtyFlags & 0x1eL) != 0) {

                if (viewModel != null) {
                    // read viewModel.FeelBackBinding
                    viewModelFeelBackBinding = viewModel.getFeelBackBinding();
                }
                updateLiveDataRegistration(2, viewModelFeelBackBinding);


                if (viewModelFeelBackBinding != null) {
                    // read viewModel.FeelBackBinding.getValue()
                    viewModelFeelBackBindingGetValue = viewModelFeelBackBinding.getValue();
                }
            }
            // The listener is read only when the view model is replaced or on a full invalidate,
            // since it is a plain getter and not observed.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read the feedback click listener
                        viewModelOnFeedBackAdd = (((com.syretix.zkjk.ui.mine.feedbacklist.FeedBackListVM) viewModel)).getOnFeedBackAdd();
                    }
            }
        }
        // LoadFinish is read, and its observer registered, only in passes where the list turned
        // out empty. When the list has items, slot 0 keeps whatever registration it had before.
        if ((dirtyFlags & 0x400L) != 0) {


                if (viewModel != null) {
                    // read viewModel.LoadFinish
                    viewModelLoadFinish = viewModel.getLoadFinish();
                }
                updateLiveDataRegistration(0, viewModelLoadFinish);


                if (viewModelLoadFinish != null) {
                    // read viewModel.LoadFinish.getValue()
                    viewModelLoadFinishGetValue = viewModelLoadFinish.getValue();
                }


                // read safeUnbox(viewModel.LoadFinish.getValue())
                loadFinished = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadFinishGetValue);
                if(loadFinished) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }


                // read safeUnbox(viewModel.LoadFinish.getValue()) ? View.VISIBLE : View.GONE
                loadFinishVisibility = loadFinished ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Trace of the three cases: an empty list with loading finished gives VISIBLE, an empty
        // list still loading gives GONE, and a non-empty list gives GONE. loadFinishVisibility is
        // always computed when dataListEmpty is true, because 0x400 was set in that same pass.
        if ((dirtyFlags & 0x1bL) != 0) {
                // the empty views only show once loading has finished
                emptyViewVisibility = dataListEmpty ? loadFinishVisibility : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x18L) != 0) {

            this.feedback1.setOnClickListener(viewModelOnFeedBackAdd);
            this.feedback2.setOnClickListener(viewModelOnFeedBackAdd);
        }
        // feedback1 is touched only on list or view-model changes. A LoadFinish-only pass (0x1)
        // skips it, since its visibility depends only on the list.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.feedback1.setVisibility(feedback1Visibility);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            this.feedback2.setVisibility(emptyViewVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            this.noData.setVisibility(emptyViewVisibility);
        }
        // The layout manager is bound only on the full-invalidate bit, so it is set once and not
        // replaced on later data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            LayoutManagerBinding.bindLayoutManager(this.recyclerView, LayoutManagers.Companion.defaultLayoutManager());
        }
        // The adapter gets the item layout and the list together. With no view model, both are
        // null.
        if ((dirtyFlags & 0x1eL) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelFeelBackBindingGetValue, viewModelDataListGetValue, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.LoadFinish
        flag 1 (0x2L): viewModel.dataList
        flag 2 (0x4L): viewModel.FeelBackBinding
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox(viewModel.LoadFinish.getValue()) is false
        flag 6 (0x40L): safeUnbox(viewModel.LoadFinish.getValue()) is true
        flag 7 (0x80L): !viewModel.dataList.getValue().isEmpty() is false
        flag 8 (0x100L): !viewModel.dataList.getValue().isEmpty() is true
        flag 9 (0x200L): viewModel.dataList.getValue().isEmpty() is false
        flag 10 (0x400L): viewModel.dataList.getValue().isEmpty() is true
    flag mapping end*/
}
