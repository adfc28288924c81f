/*
 * Observes page states for the owner's lifecycle and turns each into SmartRefreshLayout calls that
 * end refresh or load-more animations and switch loading more on or off.
 */
package com.rentario.lib_common.base;

import androidx.lifecycle.LifecycleOwner;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.jetbrains.annotations.NotNull;

public final class PageStateRefreshKt {

    /**
     * 将 PageStates 和 SmartRefreshLayout 结合的方法
     */
    public static final void observeRefresh(@NotNull PageStateLiveData pageState, @NotNull LifecycleOwner owner, @NotNull SmartRefreshLayout refreshLayout) {
        pageState.observe(owner, pageStateResponderData -> {
            // Null values, such as setNull posts, are skipped, since switching on a null enum
            // throws NullPointerException.
            if (pageStateResponderData != null) {
                switch (pageStateResponderData) {
                    case FIRST_PAGE:
                        // FIRST_PAGE passes true to setEnableLoadMore and DONE passes false. Only those two states
                        // call it.
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(true);
                        break;
                    case OTHER_PAGE:
                        // Leaves load-more enabling as the last FIRST_PAGE or DONE set it.
                        refreshLayout.finishLoadMore();
                        break;
                    case DONE:
                        refreshLayout.setEnableLoadMore(false);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        break;
                    case ERROR:
                        // Ends both animations without changing whether load more is enabled.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        break;
                }
            }
        });
    }
}
