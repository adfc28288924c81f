package com.rentario.lib_common.base;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 页面状态，用于控制 SmartRefreshLayout 的各个状态显示
 */
public final class PageStateLiveData extends SingleLiveEvent<PageState> {
    public final void setDone() {
        postValue(PageState.DONE);
    }

    public final void setFirstPage() {
        postValue(PageState.FIRST_PAGE);
    }

    /**
     * A null or empty message still passes ERROR to postValue, but no toast is shown.
     */
    public final void setError(@Nullable String message) {
        postValue(PageState.ERROR);
        if (!TextUtils.isEmpty(message))
            ToastUtils.showShort(message);
    }

    public final void setOtherPage() {
        postValue(PageState.OTHER_PAGE);
    }
}
