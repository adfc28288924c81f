/*
 * Binds a ReplyInfo to the reply row by writing the formatted creation time and the content into
 * two tagged views. setItem sets bit 0x1 and requests a rebind. executeBindings takes and clears
 * the bits under the lock and updates both texts when the item bit or the full-refresh bit 0x2 is
 * set. The status and tv views exposed by the base class get no values here.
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

import com.syretix.zkjk.R;

public class ItemFeelBackReplyBindingImpl extends ItemFeelBackReplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that are found by id rather than by binding tag. status lands in slot 3 and tv
     * in slot 4, after the tagged slots 0 to 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status, 3);
        sViewsWithIds.put(R.id.tv, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;

    public ItemFeelBackReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: three tagged views plus the two id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFeelBackReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 become the base class's status and tv fields, in that order.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, but 0x2 is inside the 0x3 mask, so a full
                // refresh still redraws both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setItem((com.syretix.zkjk.data.model.ReplyInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.syretix.zkjk.data.model.ReplyInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Taking and clearing the bits under the lock lets a setItem made during binding leave
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dateTimeFormat = null;
        java.lang.Long itemCreate_time = null;
        com.syretix.zkjk.data.model.ReplyInfo item = mItem;
        java.lang.String itemContent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves create_time and content null. formatDateTime is still called
                // with the null time, and view 2 receives null text.
                if (item != null) {
                    // read item.create_time
                    itemCreate_time = item.getCreate_time();
                    // read item.content
                    itemContent = item.getContent();
                }


                // read DateUtils.formatDateTime(item.create_time)
                dateTimeFormat = com.rentario.lib_common.utils.DateUtils.formatDateTime(itemCreate_time);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The creation time text goes to view 1 and the content to view 2.
            TextViewBindingAdapter.setText(this.mboundView1, dateTimeFormat);
            TextViewBindingAdapter.setText(this.mboundView2, itemContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
