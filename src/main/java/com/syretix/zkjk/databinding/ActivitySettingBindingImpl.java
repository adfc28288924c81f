/*
 * Concrete settings binding that only looks views up; it has no expressions and observes no data.
 * The root RelativeLayout is slot 0, and the other ten views are found by ID into slots 1–10.
 * executeBindings only clears the single dirty bit that invalidateAll sets.
 */
package com.syretix.zkjk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norteno.base.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view ID to its slot in the bindings array. The keys come from two R
        // classes and from literal integers, and each must match an ID in the inflated layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(com.syretix.zkjk.R.id.lly_line, 2);
        sViewsWithIds.put(2131363032, 3);
        sViewsWithIds.put(2131363033, 4);
        sViewsWithIds.put(com.syretix.zkjk.R.id.sw_audio, 5);
        sViewsWithIds.put(com.syretix.zkjk.R.id.switch1, 6);
        sViewsWithIds.put(2131362543, 7);
        sViewsWithIds.put(com.syretix.zkjk.R.id.tv_check_update, 8);
        sViewsWithIds.put(2131362427, 9);
        sViewsWithIds.put(2131361967, 10);
    }

    /**
     * The root view has no field in the base class, so it is kept here.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange has no slots to handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.Switch) bindings[5]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[6]
            , (com.syretix.zkjk.widgets.CustomToolBar) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1L is the only bit this binding uses; it just marks a pass as pending.
                mDirtyFlags = 1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so clearing the flags is all the pass does, and
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
