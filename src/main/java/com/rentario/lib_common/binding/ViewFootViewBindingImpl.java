/*
 * Concrete binding for view_foot_view that only locates views and binds no values. A static table
 * maps five view ids to slots 1 to 5, and mapBindings fills a 6-slot array with the root at slot
 * 0. The private constructor then hands those views to the parent's fields by index. With no
 * variables or expressions, executeBindings just clears the dirty flag.
 */
package com.rentario.lib_common.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rentario.lib_common.R;

public class ViewFootViewBindingImpl extends ViewFootViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array: mapBindings puts the view with that id
        // at that index, and the constructor must read the same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.foot_view_layout, 1);
        sViewsWithIds.put(R.id.foot_view_pb, 2);
        sViewsWithIds.put(R.id.foot_view_tv, 3);
        sViewsWithIds.put(R.id.foot_view_layout1, 4);
        sViewsWithIds.put(R.id.tv, 5);
    }

    // Dirty flag bits
    private long mDirtyFlags = -1L;

    public ViewFootViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 plus the five ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewFootViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (foot_view_layout1) is passed third, ahead of slots 2 and 3, to match the parent
        // constructor's order. Swapping it with slot 2 would fail on the ProgressBar cast.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // Only the root's tag is reset here, and setRootTag then links this binding to the root
        // view.
        this.footParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
        // Any id is accepted without storing the value, and the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
