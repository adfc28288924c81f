/*
 * Binds the item_image_add layout so that a tap on the rounded image hands the current item to the
 * listener's onInserted. A long of dirty bits tracks pending work: 0x1 for item, 0x2 for listener
 * and 0x4 for a full invalidation. Of these, executeBindings acts only on 0x4, when it attaches
 * the click listener. Setters only flip bits and request a rebind, while the click path reads the
 * fields at tap time, so a new item or listener applies on the next click.
 */
package com.rentario.lib_common.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rentario.lib_common.BR;
import com.rentario.lib_common.base.ItemChangeListener;
import com.rentario.lib_common.customView.RoundCornerImageView;
import com.rentario.lib_common.click.ViewClickDispatcher;
import com.rentario.lib_common.ui.FileSelectBean;

public class ItemImageAddBindingImpl extends ItemImageAddBinding  implements ViewClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final RoundCornerImageView imageView;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    // Dirty flag bits
    private long mDirtyFlags = -1L;

    public ItemImageAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views from the root into an array that the private constructor
        // unpacks by index: slot 0 is the ConstraintLayout and slot 1 is the image view. Both
        // lookup tables are null, so no included layouts or id-only views are searched.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemImageAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (RoundCornerImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ViewClickDispatcher(this, 1);
        // Sets bit 0x4, so the first executeBindings attaches the click listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the -1 start value (all bits set) with only the full-invalidation bit.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 or 0x2 from a setter, even though executeBindings
            // does nothing for those.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller knows the variable doesn't belong to this
        // layout. A value of the wrong type throws ClassCastException on the cast.
        if (BR.item == variableId) {
            setItem((FileSelectBean) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ItemChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable FileSelectBean Item) {
        this.item= Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ItemChangeListener Listener) {
        this.listener= Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter running during the pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidation bit matters here: the listener is attached once per
        // invalidateAll and doesn't depend on item or listener.
        if ((dirtyFlags & (0x4L)) != 0) {
            this.imageView.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change triggers a
        // rebind.
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg) {
        // The item may be null and is passed to onInserted as is, while a null listener makes the
        // tap do nothing.
        FileSelectBean item = this.item;

        ItemChangeListener listener = this.listener;

        if ((listener != null)) {
            listener.onInserted(item);
        }
    }
}
