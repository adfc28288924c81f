/*
 * Binds the item_image_show layout by loading the item's path into the rounded image view, or the
 * item's url when the path is empty. It also routes clicks on two views to the listener: tapping
 * the image calls onUpdated with the current item, and tapping the AppCompat image view calls
 * onRemoved. Dirty bits 0x1 (item), 0x2 (listener) and 0x4 (full invalidation) drive
 * executeBindings. During a pass it derives bits 0x8 and 0x10 in a local copy to record which
 * branch of the path test was taken. Setters only mark bits and request a rebind.
 */
package com.rentario.lib_common.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rentario.lib_common.BR;
import com.rentario.lib_common.base.BindingAdapters;
import com.rentario.lib_common.base.ItemChangeListener;
import com.rentario.lib_common.customView.RoundCornerImageView;
import com.rentario.lib_common.click.ViewClickDispatcher;
import com.rentario.lib_common.ui.FileSelectBean;

public class ItemImageShowBindingImpl extends ItemImageShowBinding  implements ViewClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final RoundCornerImageView imageView;
    @NonNull
    private final AppCompatImageView addImageView;
    // listeners
    @Nullable
    private final View.OnClickListener addClickListener;
    @Nullable
    private final View.OnClickListener imageClickListener;

    // Dirty flag bits
    private long mDirtyFlags = -1L;

    public ItemImageShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: slot 0 is the root layout, slot 1 the rounded image and
        // slot 2 the AppCompat image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemImageShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (RoundCornerImageView) bindings[1];
        this.imageView.setTag(null);
        this.addImageView = (AppCompatImageView) bindings[2];
        this.addImageView.setTag(null);
        setRootTag(root);
        // listeners
        addClickListener = new ViewClickDispatcher(this, 2);
        imageClickListener = new ViewClickDispatcher(this, 1);
        // Sets bit 0x4. The first pass therefore attaches both listeners and, because 0x4 lies
        // inside mask 0x5, also loads the image.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the -1 start value with just 0x4; the derived bits 0x8 and 0x10 are never
            // stored in this field.
            mDirtyFlags = 4;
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
        // An unknown id returns false, and a value of the wrong type fails on the cast.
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
            // Bit 0x1 is part of mask 0x5, so a new item reloads the image on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ItemChangeListener Listener) {
        this.listener= Listener;
        synchronized(this) {
            // Bit 0x2 is in no mask that executeBindings checks, so a new listener changes no
            // view; clicks simply read the new field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps any bit set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.rentario.lib_common.ui.FileSelectBean item = this.item;
        // field item.path
        java.lang.String itemPath = null;
        // field item.url
        java.lang.String itemUrl = null;
        // item.path.equals("") ? item.url : item.path
        java.lang.String itemValue = null;
        // item.path.equals("")
        boolean itemPathEmpty = false;

        // Mask 0x5 means the item changed or everything was invalidated. A null item or a null
        // path leaves itemPathEmpty false, so the path branch is taken and the image receives
        // null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.path
                    itemPath = item.getPath();
                }

                // read item.path.equals("")
                itemPathEmpty = itemPath != null ? itemPath.equals("") : false;
            // The test picks 0x10 when the path is empty and 0x8 otherwise, and it marks only the
            // local copy.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemPathEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // The url is read only when the path was empty. For an empty path and url u, itemValue
        // becomes u; for a path p, it becomes p and getUrl is never called.
        if ((dirtyFlags & 0x10L) != 0) {

                if (item != null) {
                    // read item.url
                    itemUrl = item.getUrl();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
                // an empty path falls back to the url
                itemValue = itemPathEmpty ? itemUrl : itemPath;
        }

        // Both listeners are attached only on a full invalidation, not on an item or listener
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.addImageView.setOnClickListener(addClickListener);
            this.imageView.setOnClickListener(imageClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The adapter can receive null: when the item is null, when the path is null, or when
            // the path is empty and the url is null.
            com.rentario.lib_common.base.BindingAdapters.setImageUrl(this.imageView, itemValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind.
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg) {

        // Id 1 is the rounded image and id 2 the AppCompat image view; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // item
                com.rentario.lib_common.ui.FileSelectBean item = this.item;
                // listener
                com.rentario.lib_common.base.ItemChangeListener listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull1 = false;



                // Only a non-null listener is called, and the item, possibly null, is passed to
                // onUpdated as is.
                listenerJavaLangObjectNull1 = (listener) != (null);
                if (listenerJavaLangObjectNull1) {



                    listenerJavaLangObjectNull = listener != null;
                    if (listenerJavaLangObjectNull) {


                        listener.onUpdated(item);
                    }
                }
                break;
            }
            case 2: {
                // item
                com.rentario.lib_common.ui.FileSelectBean item1 = this.item;
                // listener
                com.rentario.lib_common.base.ItemChangeListener listener1 = this.listener;
                boolean listener1JavaLangObjectNull = false;
                // listener1 != null
                boolean listener1JavaLangObjectNull1 = false;



                listener1JavaLangObjectNull1 = (listener1) != (null);
                if (listener1JavaLangObjectNull1) {



                    listener1JavaLangObjectNull = listener1 != null;
                    if (listener1JavaLangObjectNull) {


                        listener1.onRemoved(item1);
                    }
                }
                break;
            }
        }
    }
}
