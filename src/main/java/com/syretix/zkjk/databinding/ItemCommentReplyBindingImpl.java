/*
 * Concrete binding for item_comment_reply that shows a reply's author name, content and formatted
 * time, and sends taps on the whole row to an ItemConsumer. Setters raise bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, and fills the
 * texts when the item changed or a full refresh is pending. The single ClickCallback calls
 * _internalCallbackOnClick, which hands the current item to the listener.
 */
package com.syretix.zkjk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.CommentReply;
import com.syretix.zkjk.generated.callback.ClickCallback;
import com.rentario.lib_common.base.ItemConsumer;
import com.rentario.lib_common.customView.CircleImageView;

public class ItemCommentReplyBindingImpl extends ItemCommentReplyBinding implements ClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views follow the four bound views at 0 to 3: slot 4 for the avatar and 5 for the
        // content container.
        sViewsWithIds.put(R.id.cv_head, 4);
        sViewsWithIds.put(R.id.lly_content, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener rootClickCallback;
    /**
     * Bit 0x1 marks a changed item, 0x2 a changed listener and 0x4 a full refresh; the
     * constructor's invalidateAll replaces the all-ones start value with 4.
     */
    private long mDirtyFlags = -1L;

    public ItemCommentReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemCommentReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tags the layout placed on the bound views once mapping has read them.
        this.rootLayout.setTag(null);
        this.tvContent.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        this.rootClickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 is enough: it falls in the 0x5 mask, so one pass sets the row listener
            // and fills all texts.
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
        // Ids 1 and 2 route to the typed setters; any other id returns false, and an object of the
        // wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((CommentReply) variable);
        } else if (2 == variableId) {
            setListener((ItemConsumer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CommentReply Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // requestRebind only schedules executeBindings, so several setter calls made before the
        // next pass are applied together.
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable ItemConsumer Listener) {
        this.mListener = Listener;
        // The raised bit triggers a pass with no listener-specific work, because the row reads
        // mListener only when tapped.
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
        synchronized (this) {
            // Reading and clearing under one lock means a setter running mid-pass leaves its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String item1Name = null;
        com.syretix.zkjk.data.model.UserInfo item1Author = null;
        com.syretix.zkjk.data.model.CommentReply item = mItem;
        java.lang.String item1FormatTime = null;
        java.lang.String item1ContentCommentContent = null;

        // Runs for a new item or a full refresh. With a null item every read stays null, so name,
        // content and date are all cleared.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item.author
                item1Author = item.getAuthor();
                // read item.content
                item1ContentCommentContent = item.getContent();
                // read item.format_time
                item1FormatTime = item.getFormat_time();
            }


            // read item.author.name
            item1Name = (item1Author) != null ? item1Author.getName() : null;
        }
        // The row listener is attached once per full refresh; the callback object itself never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(rootClickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvContent, item1ContentCommentContent);
            TextViewBindingAdapter.setText(this.tvDate, item1FormatTime);
            TextViewBindingAdapter.setText(this.tvName, item1Name);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // only one click source exists, so the source id is not checked
        com.syretix.zkjk.data.model.CommentReply item = mItem;
        // Read at tap time, so a rebound row reports its current reply. A null listener means
        // nothing happens, and a null item is still passed to accept.
        com.rentario.lib_common.base.ItemConsumer listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = (listener) != (null);


        if (listenerJavaLangObjectNull) {
            listener.accept(item);
        }
    }
}
