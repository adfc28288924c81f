package com.norteno.base;

import androidx.annotation.LayoutRes;

/**
 * Injected fragment whose content is the layout given to the constructor.
 */
public abstract class BaseVMFragment extends InjectionFragment {
    public BaseVMFragment(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
}
