/*
 * Binds the info-detail screen's views to an InfoDetailNewVM and its InfoDetailState model.
 * setViewModel stores the view model and sets a dirty bit. Each LiveData the model exposes is
 * observed through a numbered slot, and a change reported to onFieldChange sets that slot's bit.
 * executeBindings then snapshots and clears the bits and reads only the values whose own bit, or
 * the view-model or full-refresh bit, is set. It pushes those values into the title, description,
 * like and collect icons, share visibility, comment field and comment list. Text typed into the
 * comment box flows back into the model's commentText through an inverse listener.
 */
package com.syretix.zkjk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syretix.zkjk.BR;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.CommentNew;
import com.syretix.zkjk.data.model.InfomationDetailResp;
import com.syretix.zkjk.data.model.Information;
import com.syretix.zkjk.ui.main.info.infodetail.InfoDetailNewVM;
import com.syretix.zkjk.ui.main.info.infodetail.InfoDetailState;
import com.rentario.lib_common.base.LayoutManagerBinding;
import com.rentario.lib_common.base.LayoutManagers;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityInfoDetailNewBindingImpl extends ActivityInfoDetailNewBinding {

    /**
     * No included layouts, so mapBindings resolves views only through their layout tags and the ID
     * table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have no binding expression are found by ID and land in slots 11–17 of the
     * bindings array; slots 0–10 are views found through their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anim_img, 11);
        sViewsWithIds.put(R.id.anim_text, 12);
        sViewsWithIds.put(R.id.customToolBar, 13);
        sViewsWithIds.put(R.id.lay_actionbar_right, 14);
        sViewsWithIds.put(R.id.refresh_layout, 15);
        sViewsWithIds.put(R.id.tv_content, 16);
        sViewsWithIds.put(R.id.bottomLayout, 17);
    }

    /**
     * Bits 0x1–0x200 are the ten observed LiveData slots in onFieldChange order, 0x400 is the view
     * model and 0x800 is a full refresh; every access is under the lock on this. The -1 start
     * value is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * Installed as etComment's text watcher only when the 0x800 bit is processed, so it exists
     * from the first pass onward and is not replaced when the view model changes.
     */
    private androidx.databinding.InverseBindingListener etCommentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // If the view model, its model or the commentText LiveData is null at the moment of the
        // edit, the typed text is dropped and not stored anywhere.
        @Override
        public void onChange() {
            // Inverse binding: writes etComment's text into viewModel.getMModel().getCommentText()
            // commentText != null
            boolean commentTextJavaLangObjectNull = false;
            // etComment.getText()
            String etCommentTextString = null;
            // etComment.getText()
            etCommentTextString = TextViewBindingAdapter.getTextString(etComment);
            // commentText
            androidx.lifecycle.MutableLiveData<java.lang.String> commentText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.syretix.zkjk.ui.main.info.infodetail.InfoDetailNewVM viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel != null
            if (viewModelJavaLangObjectNull) {


                // viewModel.getMModel()
                com.syretix.zkjk.ui.main.info.infodetail.InfoDetailState viewModelMModel = viewModel.getMModel();
                // viewModel.getMModel() != null
                boolean viewModelMModelJavaLangObjectNull = (viewModelMModel) != (null);
                // viewModel.getMModel() != null
                if (viewModelMModelJavaLangObjectNull) {


                    // commentText = viewModel.getMModel().getCommentText()
                    commentText = viewModelMModel.getCommentText();
                }
            }
            // commentText != null
            commentTextJavaLangObjectNull = (commentText) != (null);
            // commentText != null
            if (commentTextJavaLangObjectNull) {


                // commentText.setValue(etCommentTextString)
                commentText.setValue(etCommentTextString);
            }
        }
    };

    /**
     * mapBindings walks the root view and fills an 18-slot array, with slots 0–10 filled from tags
     * and slots 11–17 from sViewsWithIds.
     */
    public ActivityInfoDetailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityInfoDetailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of LiveData slots (0–9) that onFieldChange dispatches on, and the view
        // arguments must follow the base constructor's parameter order.
        super(bindingComponent, root, 10
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.Button) bindings[10]
            , (com.rentario.lib_common.customView.CustomToolBar) bindings[13]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (com.rentario.lib_common.customView.MyConstraintLayout) bindings[0]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.webkit.WebView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings matched on, so they do not stay on the views after
        // lookup.
        this.btnCommentSubmit.setTag(null);
        this.etComment.setTag(null);
        this.ivCollect.setTag(null);
        this.ivInfoZan.setTag(null);
        this.ivShare.setTag(null);
        this.llyInfoZan.setTag(null);
        this.parentLayout.setTag(null);
        this.rv.setTag(null);
        this.tvName.setTag(null);
        this.tvTitle.setTag(null);
        this.tvZanInfo.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings with every expression dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2048 is 0x800, the full-refresh bit. Every update mask in executeBindings
                // includes it, so the next pass sets every view and also installs the text watcher
                // and the layout manager, which run only under this bit.
                mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4, the id setViewModel also passes to notifyPropertyChanged, is
        // accepted; any other id returns false.
        if (4 == variableId) {
            setViewModel((com.syretix.zkjk.ui.main.info.infodetail.InfoDetailNewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syretix.zkjk.ui.main.info.infodetail.InfoDetailNewVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every mask in executeBindings except the bare 0x800 one. A new view
            // model therefore re-reads and re-registers every LiveData and the click listener, but
            // the text watcher and layout manager are not reinstalled.
            mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument to updateLiveDataRegistration in executeBindings,
        // and each handler sets that slot's bit. For example, slot 5 (replyTips) sets 0x20, and on
        // the next pass mask 0xc20 matches and refreshes etComment's hint.
        switch (localFieldId) {
            case 0 :
                return onChangeArticleDesc((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCommentBinding((androidx.lifecycle.MutableLiveData<me.tatarka.bindingcollectionadapter2.ItemBinding<com.syretix.zkjk.data.model.CommentNew>>) object, fieldId);
            case 2 :
                return onChangeHideShare((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFavStatus((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCollectStatus((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeReplyTips((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeFavTips((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeData((androidx.lifecycle.MutableLiveData<com.syretix.zkjk.data.model.InfomationDetailResp>) object, fieldId);
            case 8 :
                return onChangeCommentText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeDataList((androidx.lifecycle.MutableLiveData<java.util.List<com.syretix.zkjk.data.model.CommentNew>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticleDesc(androidx.lifecycle.LiveData<java.lang.String> ViewModelMModelArticleDesc, int fieldId) {
        // LiveData changes arrive with BR._all; returning true tells the base class the binding
        // must be re-run, while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentBinding(androidx.lifecycle.MutableLiveData<me.tatarka.bindingcollectionadapter2.ItemBinding<com.syretix.zkjk.data.model.CommentNew>> ViewModelMModelCommentBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHideShare(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMModelHideShare, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavStatus(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMModelFavStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCollectStatus(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMModelCollectStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplyTips(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMModelReplyTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavTips(androidx.lifecycle.LiveData<java.lang.String> ViewModelMModelFavTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 covers the whole detail response, so any new value re-derives the title through the
     * null-checked chain in executeBindings.
     */
    private boolean onChangeData(androidx.lifecycle.MutableLiveData<com.syretix.zkjk.data.model.InfomationDetailResp> ViewModelMModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMModelCommentText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 shares mask 0xe02 with slot 1, so a new comment list rebuilds the RecyclerView
     * adapter together with the current item binding.
     */
    private boolean onChangeDataList(androidx.lifecycle.MutableLiveData<java.util.List<com.syretix.zkjk.data.model.CommentNew>> ViewModelMModelDataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InfoDetailNewVM viewModel = mViewModel;
        View.OnClickListener viewModelOnClickListener = null;
        InfoDetailState viewModelMModel = null;
        String articleDescName = null;
        int hideShareBooleanViewGONEViewVISIBLE = 0;
        Drawable drawableIntYesViewIvInfoZanIsZanDrawableIntNoViewIvInfoZanNoZan = null;
        Drawable drawableIntYesViewIvCollectIsCollectDrawableIntNoViewIvCollectFav = null;
        ItemBinding<CommentNew> viewModelMModelCommentBindingValue = null;
        List<CommentNew> viewModelMModelDataListValue = null;
        String replyTipsValue = null;
        String favTipsValue = null;
        String viewModelMModelDataGetValueInformationTitle = null;
        String commentTextJavaLangString = null;

        // 0xfff covers all ten slots plus the view-model and full-refresh bits; when none is set,
        // nothing is read.
        if ((dirtyFlags & 0xfffL) != 0) {
            // 0xc00 is the view-model bit plus the full-refresh bit; the click listener depends on
            // nothing else.
            if ((dirtyFlags & 0xc00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getOnClickListener()
                    viewModelOnClickListener = viewModel.getOnClickListener();
                }
            }

            // The model is read whenever anything is dirty, because every branch below starts from
            // it.
            if (viewModel != null) {
                // read viewModel.getMModel()
                viewModelMModel = viewModel.getMModel();
            }

            // Each mask is one slot bit plus 0xc00. Here 0xc01 adds slot 0, so articleDesc is
            // re-read on its own change, on a view-model swap or on a full refresh.
            if ((dirtyFlags & 0xc01L) != 0) {
                LiveData<String> articleDesc = null;
                if (viewModelMModel != null) {
                    // read viewModel.getMModel().getArticleDesc()
                    articleDesc = viewModelMModel.getArticleDesc();
                }
                // Passing null drops the observer that was held for slot 0, so a model without
                // articleDesc stops delivering updates to this binding.
                updateLiveDataRegistration(0, articleDesc);

                if (articleDesc != null) {
                    // read viewModel.getMModel().getArticleDesc().getValue()
                    articleDescName = articleDesc.getValue();
                }
            }
            // Slots 1 (commentBinding) and 9 (dataList) share mask 0xe02 because both feed the
            // single setAdapter call below.
            if ((dirtyFlags & 0xe02L) != 0) {
                MutableLiveData<ItemBinding<CommentNew>> viewModelMModelCommentBinding = null;
                MutableLiveData<List<CommentNew>> viewModelMModelDataList = null;
                if (viewModelMModel != null) {
                    // read viewModel.getMModel().getCommentBinding()
                    viewModelMModelCommentBinding = viewModelMModel.getCommentBinding();
                    // read viewModel.getMModel().getDataList()
                    viewModelMModelDataList = viewModelMModel.getDataList();
                }
                updateLiveDataRegistration(1, viewModelMModelCommentBinding);
                updateLiveDataRegistration(9, viewModelMModelDataList);

                if (viewModelMModelCommentBinding != null) {
                    viewModelMModelCommentBindingValue = viewModelMModelCommentBinding.getValue();
                }
                if (viewModelMModelDataList != null) {
                    viewModelMModelDataListValue = viewModelMModelDataList.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                MutableLiveData<Boolean> hideShare = null;
                if (viewModelMModel != null) {
                    // read viewModel.getMModel().getHideShare()
                    hideShare = viewModelMModel.getHideShare();
                }
                updateLiveDataRegistration(2, hideShare);

                // safeUnbox turns a missing LiveData or an unset value into false, so null leads
                // to false and View.VISIBLE, and the share icon shows by default.
                boolean hideShareViewModelMModelHideShareGetValueJavaLangObjectNull = safeUnbox(hideShare != null ? hideShare.getValue() : null);

                if((dirtyFlags & 0xc04L) != 0) {
                    if(hideShareViewModelMModelHideShareGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read hideShare ? View.GONE : View.VISIBLE
                hideShareBooleanViewGONEViewVISIBLE = hideShareViewModelMModelHideShareGetValueJavaLangObjectNull ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData<Boolean> favStatus = null;
                if (viewModelMModel != null) {
                    // read viewModel.getMModel().getFavStatus()
                    favStatus = viewModelMModel.getFavStatus();
                }
                updateLiveDataRegistration(3, favStatus);

                // true selects icon_is_zan; false or null selects icon_no_zan, loaded through
                // ivInfoZan's context.
                boolean favStatusViewModelMModelFavStatusGetValueJavaLangObjectNull = safeUnbox(favStatus != null ? favStatus.getValue() : null);

                if((dirtyFlags & 0xc08L) != 0) {
                    if(favStatusViewModelMModelFavStatusGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                // read favStatus ? @drawable/icon_is_zan : @drawable/icon_no_zan
                drawableIntYesViewIvInfoZanIsZanDrawableIntNoViewIvInfoZanNoZan = favStatusViewModelMModelFavStatusGetValueJavaLangObjectNull ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivInfoZan.getContext(), R.drawable.icon_is_zan) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivInfoZan.getContext(), R.drawable.icon_no_zan);
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData<Boolean> collectStatus = null;
                if (viewModelMModel != null) {
                    // read viewModel.getMModel().getCollectStatus()
                    collectStatus = viewModelMModel.getCollectStatus();
                }
                updateLiveDataRegistration(4, collectStatus);

                // true selects icon_is_collect; false or null selects icon_fav, loaded through
                // ivCollect's context.
                boolean collectStatusViewModelMModelCollectStatusGetValueJavaLangObjectNull = safeUnbox(collectStatus != null ? collectStatus.getValue() : null);

                if((dirtyFlags & 0xc10L) != 0) {
                    if(collectStatusViewModelMModelCollectStatusGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read collectStatus ? @drawable/icon_is_collect : @drawable/icon_fav
                drawableIntYesViewIvCollectIsCollectDrawableIntNoViewIvCollectFav = collectStatusViewModelMModelCollectStatusGetValueJavaLangObjectNull ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCollect.getContext(), R.drawable.icon_is_collect) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCollect.getContext(), R.drawable.icon_fav);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                MutableLiveData<String> replyTips = null;
                if (viewModelMModel != null) {
                    // read viewModel.getMModel().getReplyTips()
                    replyTips = viewModelMModel.getReplyTips();
                }
                updateLiveDataRegistration(5, replyTips);

                if (replyTips != null) {
                    replyTipsValue = replyTips.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData<String> favTips = null;
                if (viewModelMModel != null) {
                    // read viewModel.getMModel().getFavTips()
                    favTips = viewModelMModel.getFavTips();
                }
                updateLiveDataRegistration(6, favTips);

                if (favTips != null) {
                    favTipsValue = favTips.getValue();
                }
            }
            // The title is reached through data value, getData, getInformation and getTitle; a
            // null at any step leaves the title null, and that null is then set on tvTitle.
            if ((dirtyFlags & 0xc80L) != 0) {
                MutableLiveData<InfomationDetailResp> viewModelMModelData = null;
                InfomationDetailResp infomationDetailResp = null;
                InfomationDetailResp.InfomationDetailData viewModelMModelDataValue = null;
                Information viewModelMModelDataGetValueInformation = null;
                if (viewModelMModel != null) {
                    // read viewModel.getMModel().getData()
                    viewModelMModelData = viewModelMModel.getData();
                }
                updateLiveDataRegistration(7, viewModelMModelData);

                if (viewModelMModelData != null) {
                    infomationDetailResp = viewModelMModelData.getValue();
                }
                if (infomationDetailResp != null) {
                    viewModelMModelDataValue = infomationDetailResp.getData();
                }
                if (viewModelMModelDataValue != null) {
                    viewModelMModelDataGetValueInformation = viewModelMModelDataValue.getInformation();
                }
                if (viewModelMModelDataGetValueInformation != null) {
                    viewModelMModelDataGetValueInformationTitle = viewModelMModelDataGetValueInformation.getTitle();
                }
            }
            // 0xd00 adds slot 8 (commentText) to 0xc00.
            if ((dirtyFlags & 0xd00L) != 0) {
                MutableLiveData<String> commentText = null;
                if (viewModelMModel != null) {
                    // read viewModel.getMModel().getCommentText()
                    commentText = viewModelMModel.getCommentText();
                }
                updateLiveDataRegistration(8, commentText);

                if (commentText != null) {
                    commentTextJavaLangString = commentText.getValue();
                }
            }
        }
        // With no view model the listener is null, and the same value goes to all three views.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.btnCommentSubmit.setOnClickListener(viewModelOnClickListener);
            this.ivCollect.setOnClickListener(viewModelOnClickListener);
            this.llyInfoZan.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.etComment.setHint(replyTipsValue);
        }

        // Model-to-view direction of the comment text; the watcher installed under 0x800 handles
        // view-to-model.
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.etComment, commentTextJavaLangString);
        }
        // Only a full refresh reaches this block: the constructor's invalidateAll or any later
        // call to it.
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etComment, null, null, null, etCommentandroidTextAttrChanged);
            LayoutManagerBinding.bindLayoutManager(this.rv, LayoutManagers.Companion.defaultLayoutManager());
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivCollect, drawableIntYesViewIvCollectIsCollectDrawableIntNoViewIvCollectFav);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivInfoZan, drawableIntYesViewIvInfoZanIsZanDrawableIntNoViewIvInfoZanNoZan);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.ivShare.setVisibility(hideShareBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xe02L) != 0) {
            // Either the item binding or the list may be null when the model or its LiveData is
            // absent, and the values are passed through as read.
            BindingRecyclerViewAdapters.setAdapter(this.rv, viewModelMModelCommentBindingValue, viewModelMModelDataListValue, null, null, null, null);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, articleDescName);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelMModelDataGetValueInformationTitle);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // The like-info text comes from favTips and refreshes on slot 6 (0x40) or 0xc00.
            TextViewBindingAdapter.setText(this.tvZanInfo, favTipsValue);
        }
    }
}
