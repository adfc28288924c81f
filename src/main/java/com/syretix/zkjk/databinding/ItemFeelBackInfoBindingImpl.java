/*
 * Binds one feedback record to a row of four text views and passes taps on the row to a consumer.
 * The setters store the item or listener, set a bit in mDirtyFlags under the object lock and ask
 * for a rebind. executeBindings later takes and clears those bits, derives the date, reply status
 * and type name from the item, and writes them to the views. The click handler reads the current
 * item and listener when the tap happens, so a new listener needs no view update. Bit 0x1 is the
 * item, 0x2 the listener and 0x4 a full refresh.
 */
package com.syretix.zkjk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syretix.zkjk.generated.callback.ClickCallback;
import com.rentario.lib_common.utils.DateUtils;
import com.rentario.lib_common.utils.FeedbackHelper;

/**
 * Implements the click handler so the ClickCallback built in the constructor can call back into
 * _internalCallbackOnClick.
 */
public class ItemFeelBackInfoBindingImpl extends ItemFeelBackInfoBinding implements ClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ItemFeelBackInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the layout's tagged views. With no include or
        // id tables, the slot index is the only way each view is found, so indexes 0 to 4 below
        // must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFeelBackInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the base class, which exposes it as the public status field; the other
        // slots stay private here.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickCallback(this, 1);
        // Runs last so the first rebind sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending item or listener bit is replaced.
                // Because 0x4 falls inside the 0x5 mask, a full refresh still redraws the texts as
                // well as attaching the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 from setListener alone, even though that bit by
            // itself changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((com.syretix.zkjk.data.model.FeedBackInfo) variable);
        }
        else if (2 == variableId) {
            setListener((com.rentario.lib_common.base.ItemConsumer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.syretix.zkjk.data.model.FeedBackInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.rentario.lib_common.base.ItemConsumer Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        // Bit 0x2 lies outside both masks in executeBindings, so this rebind updates no view. The
        // new listener still takes effect because the click handler reads mListener at tap time.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during binding sets a
            // fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Long itemTime = null;
        java.lang.String itemContent = null;
        java.lang.Integer itemIs_reply = null;
        java.lang.String itemType = null;
        boolean isReplied = false;
        java.lang.String date = null;
        com.syretix.zkjk.data.model.FeedBackInfo item = mItem;
        java.lang.String feedbackTypeName = null;
        java.lang.String replyStatusText = null;

        // The 0x5 mask is true when the item changed or a full refresh was requested.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves every read null. safeUnbox turns a null is_reply into 0, so
                // the row then shows the not-replied text. Only the exact value 1 counts as
                // replied, so 0 and 2 both pick the second literal.
                if (item != null) {
                    // read item.time
                    itemTime = item.getTime();
                    // read item.type
                    itemType = item.getType();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.is_reply
                    itemIs_reply = item.is_reply();
                }


                // read DateUtils.formatDateTime(item.time)
                date = DateUtils.formatDateTime(itemTime);
                // read FeedbackHelper.INSTANCE.getFeedbackTypeName(item.type)
                feedbackTypeName = FeedbackHelper.INSTANCE.getFeedbackTypeName(itemType);
                // read androidx.databinding.ViewDataBinding.safeUnbox(item.is_reply)
                isReplied = ViewDataBinding.safeUnbox(itemIs_reply) == 1;
            if((dirtyFlags & 0x5L) != 0) {
                if(isReplied) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.is_reply == 1 ? replied : not replied
                replyStatusText = ((isReplied) ? ("\u5df2\u56de\u590d") : ("\u672a\u56de\u590d"));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback object is final and never changes, so it is attached only on a full
            // refresh (0x4) and not on every item change.
            this.mboundView0.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The date goes to view 2, the reply status to view 3, the content to view 4 and the
            // type name to the status view.
            TextViewBindingAdapter.setText(this.mboundView2, date);
            TextViewBindingAdapter.setText(this.mboundView3, replyStatusText);
            TextViewBindingAdapter.setText(this.mboundView4, itemContent);
            TextViewBindingAdapter.setText(this.status, feedbackTypeName);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // item
        com.syretix.zkjk.data.model.FeedBackInfo item = mItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.rentario.lib_common.base.ItemConsumer listener = mListener;



        // Both fields are read once, at tap time. With no listener the tap is dropped; with a
        // listener, a null item is still passed to accept.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.accept(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
        flag 3 (0x8L): item.is_reply != 1
        flag 4 (0x10L): item.is_reply == 1
    flag mapping end*/
}
