package com.norteno.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fragment whose content is the layout given to the constructor; initData runs once its view
 * exists.
 */
public abstract class BaseFragment extends InjectionFragment {

    public BaseFragment(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    public void clearFindViewByIdCache() {
        clearViewCache();
    }

    public View findCachedViewById(int viewId) {
        return findCachedView(viewId);
    }

    /**
     * Called before the fragment shows its own loading dialog: takes down the host's, so that only
     * one is on screen.
     */
    protected void prepareLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoadingDialogView) {
            ((LoadingDialogView) activity).hideLoading();
        }
    }
}
