/*
 * Binds a reply-to-comment window to a CommentReplyModel: the model's LiveData fields feed the
 * edit box hint and text, the reply list adapter and the header text views, and text typed into
 * the edit box is written back into the model's commentText. Replacing the model, or any observed
 * LiveData emitting, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, rereads only the model fields whose bits are set, re-registers observers
 * on the LiveData it read, and pushes the values into the views. Every method that reads or writes
 * mDirtyFlags does so inside synchronized(this).
 */
package com.syretix.zkjk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.CommentNew;
import com.syretix.zkjk.data.model.CommentReply;
import com.syretix.zkjk.data.model.UserInfo;
import com.syretix.zkjk.ui.main.info.infodetail.CommentReplyModel;
import com.rentario.lib_common.base.LayoutManagerBinding;
import com.rentario.lib_common.base.LayoutManagers;
import com.rentario.lib_common.customView.CircleImageView;
import com.rentario.lib_common.utils.FeedbackHelper;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class WindowShowCommentReplyBindingImpl extends WindowShowCommentReplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Maps IDs of views that carry no binding expression to their slot in the bindings array
        // that mapBindings fills, so the constructor can cast them by index; for example
        // btn_comment_submit ends up in slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commentLayout, 7);
        sViewsWithIds.put(R.id.civ, 8);
        sViewsWithIds.put(R.id.lly_content, 9);
        sViewsWithIds.put(R.id.tv, 10);
        sViewsWithIds.put(R.id.refreshLayout, 11);
        sViewsWithIds.put(R.id.bottomLayout, 12);
        sViewsWithIds.put(R.id.btn_comment_submit, 13);
    }
    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Two-way binding for the edit box: on each text change it copies the shown text into
     * MModel.commentText, and drops the text without error when the model or its commentText is
     * null.
     */
    private InverseBindingListener etCommentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of MModel.commentText
            //         is MModel.commentText.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etComment);
            // localize variables for thread safety
            // MModel != null
            boolean MModelJavaLangObjectNull = false;
            // MModel
            CommentReplyModel MModel = mMModel;
            // MModel.commentText
            MutableLiveData<java.lang.String> MModelCommentText = null;
            // MModel.commentText != null
            boolean MModelCommentTextJavaLangObjectNull_1 = false;



            // The model is read into a local once, so a concurrent setMModel cannot swap it
            // between the null check and the write.
            MModelJavaLangObjectNull = (MModel) != (null);
            if (MModelJavaLangObjectNull) {


                MModelCommentText = MModel.getCommentText();

                MModelCommentTextJavaLangObjectNull_1 = (MModelCommentText) != (null);
                if (MModelCommentTextJavaLangObjectNull_1) {




                    // Setting the LiveData fires onChangeMModelCommentText, so a rebind writes the
                    // same string back. TextViewBindingAdapter.setText skips text equal to what is
                    // already shown, and that stops the loop.
                    MModelCommentText.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public WindowShowCommentReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into 14 slots, 0 to 13, using the ID table above
        // plus the binding tags in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private WindowShowCommentReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, matching localFieldId 0 to 4 in
        // onFieldChange and the indices given to updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[12]
            , (Button) bindings[13]
            , (RelativeLayout) bindings[7]
            , (EditText) bindings[6]
            , (CircleImageView) bindings[8]
            , (LinearLayout) bindings[9]
            , (SmartRefreshLayout) bindings[11]
            , (RecyclerView) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views, so they no longer
        // hold layout bookkeeping.
        this.etComment.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        this.title.setTag(null);
        this.tvContent.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Schedules the first bind with the full-refresh bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every mask that executeBindings tests (0x61, 0x62, 0x74, 0x68
                // and 0x40), so this one bit runs every block, including the one-time text watcher
                // and layout manager setup.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views are behind the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 3 is the only variable this layout accepts; any other ID returns false so the caller
        // knows it was ignored.
        if (3 == variableId) {
            setMModel((CommentReplyModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMModel(@Nullable CommentReplyModel MModel) {
        this.mMModel = MModel;
        synchronized(this) {
            // Bit 0x20 is in all four model-field masks (0x61, 0x62, 0x74, 0x68), so a new model
            // rereads every field. It is not 0x40, so the watcher and layout manager are not
            // installed again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 replyTips, 1
        // commentText, 2 dataList, 3 iteComment, 4 replyBinding. Returning true makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMModelReplyTips((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMModelCommentText((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMModelDataList((MutableLiveData<List<CommentReply>>) object, fieldId);
            case 3 :
                return onChangeMModelIteComment((MutableLiveData<CommentNew>) object, fieldId);
            case 4 :
                return onChangeMModelReplyBinding((MutableLiveData<ItemBinding<CommentReply>>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means every property of the observed object changed
    private boolean onChangeMModelReplyTips(LiveData<java.lang.String> MModelReplyTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMModelCommentText(MutableLiveData<java.lang.String> MModelCommentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMModelDataList(MutableLiveData<List<CommentReply>> MModelDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Its bit 0x8 drives the block that fills all four header texts, so any new comment value
     * refreshes title, content, date and name together.
     */
    private boolean onChangeMModelIteComment(MutableLiveData<CommentNew> MModelIteComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMModelReplyBinding(MutableLiveData<ItemBinding<CommentReply>> MModelReplyBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock means a change that arrives while views
            // are being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentReplyModel MModel = mMModel;
        LiveData<java.lang.String> MModelReplyTips = null;
        java.lang.String MModelReplyTipsGetValue = null;
        MutableLiveData<java.lang.String> MModelCommentText = null;
        java.lang.String MModelCommentTextGetValue = null;
        List<CommentReply> MModelDataListGetValue = null;
        java.lang.Integer iteCommentGetReplyCnt = null;
        java.lang.String iteCommentGetReplyCntJavaLangStringFeedbackHelperGetReplyCountTextIteCommentGetReplyCnt = null;
        UserInfo iteCommentAuthor = null;
        java.lang.String iteCommentFormatTime = null;
        java.lang.String iteCommentContent = null;
        java.lang.String iteCommentAuthorGetName = null;
        LiveData<CommentNew> MModelIteComment = null;
        CommentNew iteCommentGetValue = null;
        LiveData<ItemBinding<CommentReply>> MModelReplyBinding = null;
        ItemBinding<CommentReply> MModelReplyBindingGetValue = null;
        MutableLiveData<List<CommentReply>> MModelDataList = null;

        // 0x61 is replyTips (0x1), model (0x20) and full refresh (0x40). For example, only
        // replyTips emitting gives a mask of 0x1, and 0x1 & 0x61 is non-zero, so only this block
        // and the hint update run.
        if ((dirtyFlags & 0x61L) != 0) {

                // read MModel.replyTips
                MModelReplyTips = null;
                if ((MModel) != (null)) {
                    // read MModel.replyTips
                    MModelReplyTips = MModel.getReplyTips();
                }
                // Moves observer slot 0 to the current LiveData. Passing null removes the observer
                // from a previous model, so an old model can no longer trigger rebinds.
                updateLiveDataRegistration(0, MModelReplyTips);


                if (MModelReplyTips != null) {
                    // read MModel.replyTips.getValue()
                    MModelReplyTipsGetValue = MModelReplyTips.getValue();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                // read MModel.commentText
                MModelCommentText = null;
                if ((MModel) != (null)) {
                    // read MModel.commentText
                    MModelCommentText = MModel.getCommentText();
                }
                updateLiveDataRegistration(1, MModelCommentText);


                if (MModelCommentText != null) {
                    // read MModel.commentText.getValue()
                    MModelCommentTextGetValue = MModelCommentText.getValue();
                }
        }
        // dataList (0x4) and replyBinding (0x10) share one block because setAdapter needs both. A
        // change in either one rereads both.
        if ((dirtyFlags & 0x74L) != 0) {

                // read MModel.dataList
                MModelDataList = null;
                // read MModel.replyBinding
                MModelReplyBinding = null;
                // read MModel.dataList.getValue()
                MModelDataListGetValue = null;
                // read MModel.replyBinding.getValue()
                MModelReplyBindingGetValue = null;
                if ((MModel) != (null)) {
                    // read MModel.dataList
                    MModelDataList = MModel.getDataList();
                    // read MModel.replyBinding
                    MModelReplyBinding = MModel.getReplyBinding();
                }
                updateLiveDataRegistration(2, MModelDataList);
                updateLiveDataRegistration(4, MModelReplyBinding);


                if (MModelDataList != null) {
                    // read MModel.dataList.getValue()
                    MModelDataListGetValue = MModelDataList.getValue();
                }
                if (MModelReplyBinding != null) {
                    // read MModel.replyBinding.getValue()
                    MModelReplyBindingGetValue = MModelReplyBinding.getValue();
                }
        }
        // 0x68 is iteComment (0x8) plus the model and full-refresh bits.
        if ((dirtyFlags & 0x68L) != 0) {

                // read MModel.iteComment
                MModelIteComment = null;
                // read MModel.iteComment.getValue()
                iteCommentGetValue = null;
                if ((MModel) != (null)) {
                    // read MModel.iteComment
                    MModelIteComment = MModel.getIteComment();
                }
                updateLiveDataRegistration(3, MModelIteComment);


                if (MModelIteComment != null) {
                    // read MModel.iteComment.getValue()
                    iteCommentGetValue = MModelIteComment.getValue();
                }


                // When the comment value is null, the count, author, time and content stay null.
                // The reply count text is then built from a null count, and the header views are
                // set with null text.
                if (iteCommentGetValue != null) {
                    // read MModel.iteComment.getValue().getReply_cnt()
                    iteCommentGetReplyCnt = iteCommentGetValue.getReply_cnt();
                    // read MModel.iteComment.getValue().Author
                    iteCommentAuthor = iteCommentGetValue.getAuthor();
                    // read MModel.iteComment.getValue().format_time
                    iteCommentFormatTime = iteCommentGetValue.getFormat_time();
                    // read MModel.iteComment.getValue().Content
                    iteCommentContent = iteCommentGetValue.getContent();
                }

                // read FeedbackHelper.INSTANCE.getReplyCountText(MModel.iteComment.getValue().getReply_cnt())
                iteCommentGetReplyCntJavaLangStringFeedbackHelperGetReplyCountTextIteCommentGetReplyCnt = FeedbackHelper.INSTANCE.getReplyCountText(iteCommentGetReplyCnt);

                // A comment without an author leaves the name null.
                if (iteCommentAuthor != null) {
                    // read MModel.iteComment.getValue().Author.Name
                    iteCommentAuthorGetName = iteCommentAuthor.getName();
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The hint follows replyTips. When the model or its LiveData is missing, the hint is
            // set to null.
            this.etComment.setHint(MModelReplyTipsGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.etComment, MModelCommentTextGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on the full-refresh bit, so the text watcher and layout manager are
            // attached once rather than on every data change.
            TextViewBindingAdapter.setTextWatcher(this.etComment, null, null, null, etCommentandroidTextAttrChanged);
            LayoutManagerBinding.bindLayoutManager(this.rv, LayoutManagers.Companion.defaultLayoutManager());
        }
        if ((dirtyFlags & 0x74L) != 0) {

            // The item binding and the list can each be null here when the model or its LiveData
            // is missing.
            BindingRecyclerViewAdapters.setAdapter(this.rv, MModelReplyBindingGetValue, MModelDataListGetValue, null, null, null, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The title shows FeedbackHelper's text for the reply count, not the count itself.
            TextViewBindingAdapter.setText(this.title, iteCommentGetReplyCntJavaLangStringFeedbackHelperGetReplyCountTextIteCommentGetReplyCnt);
            TextViewBindingAdapter.setText(this.tvContent, iteCommentContent);
            TextViewBindingAdapter.setText(this.tvDate, iteCommentFormatTime);
            TextViewBindingAdapter.setText(this.tvName, iteCommentAuthorGetName);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x40
     * before any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): MModel.replyTips
        flag 1 (0x2L): MModel.commentText
        flag 2 (0x4L): MModel.dataList
        flag 3 (0x8L): MModel.iteComment
        flag 4 (0x10L): MModel.replyBinding
        flag 5 (0x20L): MModel
        flag 6 (0x40L): null
    flag mapping end*/
}
