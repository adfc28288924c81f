/*
 * Concrete binding for item_comment that copies a comment's author name, content, formatted time
 * and reply count into the row's text views, and wires three click targets to the listener.
 * Setters record what changed as bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views tied to the bits it found.
 * Clicks go through ClickCallback objects that call _internalCallbackOnClick with a source id,
 * which reads the current item and listener at click time.
 */
package com.syretix.zkjk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.CommentNew;
import com.syretix.zkjk.generated.callback.ClickCallback;
import com.rentario.lib_common.base.ItemChangeListener;
import com.rentario.lib_common.customView.CircleImageView;
import com.rentario.lib_common.utils.FeedbackHelper;

public class ItemCommentBindingImpl extends ItemCommentBinding implements ClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no binding expression get fixed slots after the six bound views at
        // 0 to 5: 6 for the avatar and 7 for the content container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_head, 6);
        sViewsWithIds.put(R.id.lly_content, 7);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final AppCompatTextView tvReply;
    @Nullable
    private final android.view.View.OnClickListener replyClickCallback;
    @NonNull
    private final TextView tvViewAllReplies;
    @Nullable
    private final android.view.View.OnClickListener viewAllRepliesClickCallback;
    @Nullable
    private final android.view.View.OnClickListener rootClickCallback;
    /**
     * Bit 0x1 marks a changed item, 0x2 a changed listener and 0x4 a full refresh; the all-ones
     * start value is replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 8 covers slots 0 to 7, the six bound views plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the layout placed on each bound view once mapping has used it.
        this.rootLayout.setTag(null);
        this.tvReply = (AppCompatTextView) bindings[3];
        this.tvReply.setTag(null);
        this.tvViewAllReplies = (TextView) bindings[5];
        this.tvViewAllReplies.setTag(null);
        this.tvContent.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        // listeners
        this.replyClickCallback = new ClickCallback(this, 2);
        this.viewAllRepliesClickCallback = new ClickCallback(this, 3);
        this.rootClickCallback = new ClickCallback(this, 1);
        // Schedules the first pass, which both attaches the listeners and fills the texts, because
        // 4 falls inside the 0x5 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 4 alone covers item-driven views via the 0x5 mask, and the
            // listener bit has no view work.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((CommentNew) variable);
        } else if (2 == variableId) {
            setListener((ItemChangeListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CommentNew Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable ItemChangeListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a setter running during this pass raises a
        // fresh bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String item1Name = null;
        com.syretix.zkjk.data.model.UserInfo item1Author = null;
        java.lang.String item1ContentCommentContent = null;
        java.lang.Integer item1ReplyCnt = null;
        java.lang.String FeedbackHelperViewAllRepliesTextItemReplyCnt = null;
        com.syretix.zkjk.data.model.CommentNew item = mItem;
        java.lang.String item1FormatTime = null;
        int itemReplyCntInt0Boolean1Boolean0 = 0;
        boolean item1ReplyCntInt0Boolean1Boolean0 = false;

        // True after a new item (0x1) or a full refresh (0x4). A null item leaves every read null,
        // so the texts are cleared and the reply count unboxes to 0.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item.author
                item1Author = item.getAuthor();
                // read item.reply_cnt
                item1ReplyCnt = item.getReply_cnt();
                // read item.content
                item1ContentCommentContent = item.getContent();
                // read item.format_time
                item1FormatTime = item.getFormat_time();
            }


            // read item.author.name
            item1Name = (item1Author) != null ? item1Author.getName() : null;
            // read FeedbackHelper.INSTANCE.getViewAllRepliesText(item.reply_cnt)
            FeedbackHelperViewAllRepliesTextItemReplyCnt = FeedbackHelper.INSTANCE.getViewAllRepliesText(item1ReplyCnt);
            // read ViewDataBinding.safeUnbox(item.reply_cnt) > 0
            item1ReplyCntInt0Boolean1Boolean0 = (ViewDataBinding.safeUnbox(item1ReplyCnt)) > (0);
            if ((dirtyFlags & 0x5L) != 0) {
                if (item1ReplyCntInt0Boolean1Boolean0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read ViewDataBinding.safeUnbox(item.reply_cnt) > 0 ? View.VISIBLE : View.GONE
            itemReplyCntInt0Boolean1Boolean0 = item1ReplyCntInt0Boolean1Boolean0 ? View.VISIBLE : View.GONE;
        }
        // Listeners are set only on a full refresh, since the callback objects are fixed at
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(rootClickCallback);
            this.tvReply.setOnClickListener(replyClickCallback);
            this.tvViewAllReplies.setOnClickListener(viewAllRepliesClickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The label text comes from FeedbackHelper given the raw reply count, which may be
            // null.
            TextViewBindingAdapter.setText(this.tvViewAllReplies, FeedbackHelperViewAllRepliesTextItemReplyCnt);
            // A reply_cnt of 3 gives VISIBLE; 0, a negative count or null gives GONE, which also
            // removes the label from the layout.
            this.tvViewAllReplies.setVisibility(itemReplyCntInt0Boolean1Boolean0);
            TextViewBindingAdapter.setText(this.tvContent, item1ContentCommentContent);
            TextViewBindingAdapter.setText(this.tvDate, item1FormatTime);
            TextViewBindingAdapter.setText(this.tvName, item1Name);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // Item and listener are read at click time, so a row rebound to another comment reports
        // the new one. A null listener makes the click do nothing, and a null item is passed on as
        // is.
        switch (sourceId) {
            case 1: {
                com.syretix.zkjk.data.model.CommentNew item = mItem;
                com.rentario.lib_common.base.ItemChangeListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);


                if (listenerJavaLangObjectNull) {
                    // A tap on the whole row (source 1) reports through onUpdated.
                    listener.onUpdated(item);
                }
                break;
            }        case 2: {
                com.syretix.zkjk.data.model.CommentNew item = mItem;
                com.rentario.lib_common.base.ItemChangeListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);


                if (listenerJavaLangObjectNull) {
                    // A tap on the reply label (source 2) reports through onInserted.
                    listener.onInserted(item);
                }
                break;
            }        case 3: {
                com.syretix.zkjk.data.model.CommentNew item = mItem;
                com.rentario.lib_common.base.ItemChangeListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);


                if (listenerJavaLangObjectNull) {
                    // A tap on the view-all label (source 3) reports through onRemoved.
                    listener.onRemoved(item);
                }
                break;
            }        }
    }
}
