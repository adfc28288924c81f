/*
 * Concrete binding that copies values from a FeelBackInfoVM into the feedback-detail views. Seven
 * LiveData fields of the view model are observed in slots 0 to 6, and each slot owns one bit of
 * mDirtyFlags, 0x1 through 0x40. Bit 0x80 marks a new view model, and 0x100 a full invalidation.
 * Observer callbacks and setViewModel only set bits and request a rebind. executeBindings later
 * takes and clears the bits under the lock, re-reads only the values whose masks intersect them
 * and re-registers their observers. It then pushes the results into four text views and two
 * RecyclerView adapters.
 */
package com.syretix.zkjk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syretix.zkjk.BR;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.FeedBackInfo;
import com.syretix.zkjk.data.model.ReplyInfo;
import com.syretix.zkjk.ui.mine.feelbackinfo.FeelBackInfoVM;
import com.rentario.lib_common.base.LayoutManagerBinding;
import com.rentario.lib_common.base.LayoutManagers;
import com.rentario.lib_common.customView.CustomToolBar;
import com.rentario.lib_common.customView.MyConstraintLayout;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityFeelBackInfoBindingImpl extends ActivityFeelBackInfoBinding {

    /**
     * The layout includes no sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views without binding expressions are located by id and placed in slots 7 to 10 of the
     * bindings array. The views with expressions fill slots 0 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anim_img, 7);
        sViewsWithIds.put(R.id.customToolBar, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.tv4, 10);
    }
    // views
    @NonNull
    private final RecyclerView boundRecyclerView;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityFeelBackInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 11-slot view array from the inflated root, then hands it to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFeelBackInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, slots 1 to 4 are the bound text views, slot 5 is the image
        // grid and slot 6 is the reply list. The 7 is the count of observed fields, matching the
        // slots 0 to 6 handled in onFieldChange.
        super(bindingComponent, root, 7
            , (View) bindings[7]
            , (CustomToolBar) bindings[8]
            , (MyConstraintLayout) bindings[0]
            , (RecyclerView) bindings[6]
            , (SmartRefreshLayout) bindings[9]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[4]
            );
        this.boundRecyclerView = (RecyclerView) bindings[5];
        // Tags are cleared on the bound views only. tv4, animImg, customToolBar and refreshLayout
        // are found by id and are not touched here.
        this.boundRecyclerView.setTag(null);
        this.parentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.tv1.setTag(null);
        this.tv2.setTag(null);
        this.tv3.setTag(null);
        this.tv5.setTag(null);
        // Tags the root so the binding can later be found from it, then marks everything dirty so
        // the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x100 is part of every mask in executeBindings, so
                // it alone re-runs every branch; for example, 0x100 & 0x181 is nonzero, so tv2 is
                // rewritten.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a field change, a new view model or an invalidation, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the only variable this layout accepts, and it is the same id that setViewModel
        // reports through notifyPropertyChanged. A false return tells the caller the variable is
        // not set.
        if (4 == variableId) {
            setViewModel((FeelBackInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeelBackInfoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every expression mask, so a new view model, even null, makes the next
            // pass re-read every value and re-register every observer slot.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so each case casts the
        // object back to the LiveData type registered in that slot. Unknown slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContact((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelFeedBackInfo((MutableLiveData<FeedBackInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelImageBinding((MutableLiveData<ItemBinding<String>>) object, fieldId);
            case 3 :
                return onChangeViewModelTime((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelDataList((MutableLiveData<List<ReplyInfo>>) object, fieldId);
            case 5 :
                return onChangeViewModelFeelBackBinding((MutableLiveData<ItemBinding<ReplyInfo>>) object, fieldId);
            case 6 :
                return onChangeViewModelType((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContact(LiveData<String> ViewModelContact, int fieldId) {
        // A LiveData emission arrives with BR._all and sets this slot's bit, 0x1 for contact. A
        // true result lets the base class schedule a rebind, while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeedBackInfo(MutableLiveData<FeedBackInfo> ViewModelFeedBackInfo, int fieldId) {
        // Slot 1, bit 0x2, feeds both tv5's content and the image grid items.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageBinding(MutableLiveData<ItemBinding<String>> ViewModelImageBinding, int fieldId) {
        // Slot 2, bit 0x4, is read only for the image grid adapter, not for tv5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(LiveData<String> ViewModelTime, int fieldId) {
        // Slot 3, bit 0x8, feeds tv3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataList(MutableLiveData<List<ReplyInfo>> ViewModelDataList, int fieldId) {
        // Slot 4, bit 0x10, holds the reply list items.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeelBackBinding(MutableLiveData<ItemBinding<ReplyInfo>> ViewModelFeelBackBinding, int fieldId) {
        // Slot 5, bit 0x20, holds the reply list's item binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelType(LiveData<String> ViewModelType, int fieldId) {
        // Slot 6, bit 0x40, feeds tv1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during
        // binding sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a null view model, LiveData or value is written through
        // to the views as null.
        List<ReplyInfo> viewModelDataListGet = null;
        String viewModelContactGet = null;
        FeedBackInfo viewModelFeedBackInfoGet = null;
        ItemBinding<String> viewModelImageBindingGet = null;
        FeelBackInfoVM viewModel = mViewModel;
        String contentViewModelFeedBackInfoGet = null;
        List<String> viewModelFeedBackInfoGetImage = null;
        String viewModelTimeGet = null;
        String viewModelTypeGet = null;
        ItemBinding<ReplyInfo> viewModelFeelBackBindingGet = null;

        // 0x1ff is the union of all nine bits, so this block is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // For example, a contact emission sets only 0x1. 0x1 & 0x181 is nonzero, while 0x1
            // masked with 0x186, 0x188, 0x1b0 and 0x1c0 gives zero each time, so only tv2 is
            // refreshed.
            if ((dirtyFlags & 0x181L) != 0) {


                // read viewModel.Contact
                LiveData<String> viewModelContact = null;
                if (viewModel != null) {
                    viewModelContact = viewModel.getContact();
                }
                // Points slot 0 at whatever LiveData the current view model returns, so after a
                // view model swap the old LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelContact);


                if (viewModelContact != null) {
                    // read viewModel.Contact.getValue()
                    viewModelContactGet = viewModelContact.getValue();
                }
            }
            // FeedBackInfo and ImageBinding are read together because the image grid needs both,
            // so a change to either bit 0x2 or 0x4 re-reads both.
            if ((dirtyFlags & 0x186L) != 0) {


                // read com.syretix.zkjk.data.model.FeedBackInfo
                LiveData<FeedBackInfo> viewModelFeedBackInfo = null;
                // read viewModel.ImageBinding
                LiveData<ItemBinding<String>> viewModelImageBinding = null;
                if (viewModel != null) {
                    viewModelFeedBackInfo = viewModel.getFeedBackInfo();
                    viewModelImageBinding = viewModel.getImageBinding();
                }
                updateLiveDataRegistration(1, viewModelFeedBackInfo);
                updateLiveDataRegistration(2, viewModelImageBinding);


                if (viewModelFeedBackInfo != null) {
                    // read com.syretix.zkjk.data.model.FeedBackInfo.getValue()
                    viewModelFeedBackInfoGet = viewModelFeedBackInfo.getValue();
                }
                if (viewModelImageBinding != null) {
                    // read viewModel.ImageBinding.getValue()
                    viewModelImageBindingGet = viewModelImageBinding.getValue();
                }


                // 0x182 leaves out 0x4, so a change to ImageBinding alone does not re-read the
                // content text.
                if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModelFeedBackInfoGet != null) {
                            // read com.syretix.zkjk.data.model.FeedBackInfo.content
                            contentViewModelFeedBackInfoGet = viewModelFeedBackInfoGet.getContent();
                        }
                }
                if ((dirtyFlags & 0x186L) != 0) {

                        if (viewModelFeedBackInfoGet != null) {
                            // read com.syretix.zkjk.data.model.FeedBackInfo.image
                            viewModelFeedBackInfoGetImage = viewModelFeedBackInfoGet.getImage();
                        }
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {


                // read viewModel.Time
                LiveData<String> viewModelTime = null;
                if (viewModel != null) {
                    viewModelTime = viewModel.getTime();
                }
                updateLiveDataRegistration(3, viewModelTime);


                if (viewModelTime != null) {
                    // read viewModel.Time.getValue()
                    viewModelTimeGet = viewModelTime.getValue();
                }
            }
            // DataList and FeelBackBinding together drive the reply list adapter, so either bit
            // 0x10 or 0x20 re-reads both.
            if ((dirtyFlags & 0x1b0L) != 0) {


                // read viewModel.DataList
                LiveData<List<ReplyInfo>> viewModelDataList = null;
                // read viewModel.FeelBackBinding
                LiveData<ItemBinding<ReplyInfo>> viewModelFeelBackBinding = null;
                if (viewModel != null) {
                    viewModelDataList = viewModel.getDataList();
                    viewModelFeelBackBinding = viewModel.getFeelBackBinding();
                }
                updateLiveDataRegistration(4, viewModelDataList);
                updateLiveDataRegistration(5, viewModelFeelBackBinding);


                if (viewModelDataList != null) {
                    // read viewModel.DataList.getValue()
                    viewModelDataListGet = viewModelDataList.getValue();
                }
                if (viewModelFeelBackBinding != null) {
                    // read viewModel.FeelBackBinding.getValue()
                    viewModelFeelBackBindingGet = viewModelFeelBackBinding.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {


                // read viewModel.Type
                LiveData<String> viewModelType = null;
                if (viewModel != null) {
                    viewModelType = viewModel.getType();
                }
                updateLiveDataRegistration(6, viewModelType);


                if (viewModelType != null) {
                    // read viewModel.Type.getValue()
                    viewModelTypeGet = viewModelType.getValue();
                }
            }
        }
        // Only the invalidate-all bit reaches this block, so setting a new view model keeps the
        // layout managers installed on the first pass.
        if ((dirtyFlags & 0x100L) != 0) {
            // full rebind: image grid with 3 columns, reply list as a linear list
            LayoutManagers.Companion layoutManagerFactory = LayoutManagers.Companion;
            LayoutManagerBinding.bindLayoutManager(this.boundRecyclerView, layoutManagerFactory.gridLayoutManager(3));
            LayoutManagerBinding.bindLayoutManager(this.recyclerView, layoutManagerFactory.defaultLayoutManager());
        }
        if ((dirtyFlags & 0x186L) != 0) {

            // The grid's items are the image list inside FeedBackInfo, bound with ImageBinding's
            // item binding, and either may be null when the view model or its value is missing.
            BindingRecyclerViewAdapters.setAdapter(this.boundRecyclerView, viewModelImageBindingGet, viewModelFeedBackInfoGetImage, null, null, null, null);
        }
        if ((dirtyFlags & 0x1b0L) != 0) {

            // The reply list shows DataList using FeelBackBinding's item binding, and the trailing
            // nulls pass no custom adapter or extra options.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelFeelBackBindingGet, viewModelDataListGet, null, null, null, null);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // tv1 shows the type, tv2 the contact, tv3 the time and tv5 the feedback content. tv4
            // has no expression and is never set by this binding.
            TextViewBindingAdapter.setText(this.tv1, viewModelTypeGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.tv2, viewModelContactGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.tv3, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.tv5, contentViewModelFeedBackInfoGet);
        }
    }
}
