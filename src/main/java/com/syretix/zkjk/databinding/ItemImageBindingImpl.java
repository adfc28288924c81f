/*
 * Binds an image URL string to a rounded image view and reports taps on that image to a consumer.
 * setItem sets bit 0x1 and setListener sets bit 0x2, each under the lock, and both then request a
 * rebind. executeBindings takes and clears the bits and loads the URL through
 * BindingAdapters.setImageUrl when the item bit or the full-refresh bit is set. It attaches the
 * click callback only on a full refresh, and the tap handler reads the current item and listener
 * when the click happens.
 */
package com.syretix.zkjk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syretix.zkjk.generated.callback.ClickCallback;
import com.rentario.lib_common.customView.RoundCornerImageView;

public class ItemImageBindingImpl extends ItemImageBinding implements ClickCallback.ClickCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final RoundCornerImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two tagged slots: slot 0 is the root layout and slot 1 is the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundCornerImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4. Because 0x4 is inside the 0x5 mask, a full
                // refresh both attaches the listener and reloads the image.
                mDirtyFlags = 0x4L;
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
            setItem((java.lang.String) variable);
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
    public void setItem(@Nullable java.lang.String Item) {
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
        // Bit 0x2 matches neither mask in executeBindings, so this rebind changes no view. The tap
        // handler picks up the new listener directly.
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
            // Clearing the bits under the lock keeps any bit set by a setter during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String item = mItem;

        if ((dirtyFlags & 0x4L) != 0) {

            // Only the image view gets this listener; the root layout gets none here.
            this.mboundView1.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs with the current item, which can be null, for example after setItem(null), and
            // also on the first full refresh.
            com.rentario.lib_common.base.BindingAdapters.setImageUrl(this.mboundView1, item);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // item
        java.lang.String item = mItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.rentario.lib_common.base.ItemConsumer listener = mListener;



        // With no listener the tap is dropped. With one, the listener receives the URL string read
        // at tap time, even if it is null.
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
    flag mapping end*/
}
