package com.rentario.lib_common.base;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 页面状态，用于控制 SmartRefreshLayout 的各个状态显示
 */
public final class PageStateLiveData extends SingleLiveEvent<PageState> {
    public final void setDone() {
        m(PageState.DONE);
    }

    public final void setFirstPage() {
        m(PageState.FIRST_PAGE);
    }

    /**
     * A null or empty message still passes ERROR to m, but no toast is shown.
     */
    public final void setError(@Nullable String message) {
        m(PageState.ERROR);
        if (!TextUtils.isEmpty(message))
            ToastUtils.W(message);
    }

    public final void setOtherPage() {
        m(PageState.OTHER_PAGE);
    }
}
