package com.syretix.zkjk.ext;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norteno.base.BaseView;
import com.norteno.base.RefreshEvent;
import com.norteno.base.RefreshViewModel;
import com.norteno.base.ViewState;
import com.norteno.base.ViewStateLiveData;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\u001a!\u0010\u0006\u001a\u00020\u0005*\u00020\u00002\u0006\u0010\u0002\u001a\u00020\u00012\u0006\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b\u0006\u0010\u0007\u001aa\u0010\u000e\u001a\u00020\u0005*\u00020\b2\u0006\u0010\u0002\u001a\u00020\u00012\u0010\b\u0002\u0010\n\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\t2\u0010\b\u0002\u0010\u000b\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\t2\u0010\b\u0002\u0010\f\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\t2\u0010\b\u0002\u0010\r\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\t¢\u0006\u0004\b\u000e\u0010\u000f¨\u0006\u0010"}, d2 = {"Lcom/norteno/base/l;", "Landroidx/lifecycle/r;", "owner", "Lcom/scwang/smart/refresh/layout/SmartRefreshLayout;", "refreshLayout", "Lk/h2;", "c", "(Lcom/norteno/base/l;Landroidx/lifecycle/r;Lcom/scwang/smart/refresh/layout/SmartRefreshLayout;)V", "Lcom/norteno/base/j;", "Lkotlin/Function0;", "onLoading", "onError", "onSuccess", "onEmpty", "a", "(Lcom/norteno/base/j;Landroidx/lifecycle/r;Lk/z2/t/a;Lk/z2/t/a;Lk/z2/t/a;Lk/z2/t/a;)V", "app_productRelease"}, k = 2, mv = {1, 4, 0})
public final class FastObserveKt {
    public static final void fastObserve(@NotNull ViewStateLiveData viewStateLiveData, @NotNull LifecycleOwner owner, @Nullable Function0<Unit> onLoading, @Nullable Function0<Unit> onError, @Nullable Function0<Unit> onSuccess, @Nullable Function0<Unit> onEmpty) {
        Intrinsics.checkNotNullParameter(viewStateLiveData, "$this$fastObserve");
        Intrinsics.checkNotNullParameter(owner, "owner");
        viewStateLiveData.observe(owner, new Observer<ViewState>() {
            @Override
            public final void onChanged(ViewState state) {
                // Only owners that are views can show or hide the loading indicator
                switch (state) {
                    case LOADING:
                        if (owner instanceof BaseView) {
                            ((BaseView) owner).showLoading();
                        }
                        if (onLoading != null) {
                            onLoading.invoke();
                        }
                        break;
                    case ERROR:
                        if (owner instanceof BaseView) {
                            ((BaseView) owner).hideLoading();
                        }
                        if (onError != null) {
                            onError.invoke();
                        }
                        break;
                    case SUCCESS:
                        if (owner instanceof BaseView) {
                            ((BaseView) owner).hideLoading();
                        }
                        if (onSuccess != null) {
                            onSuccess.invoke();
                        }
                        break;
                    case EMPTY:
                        if (owner instanceof BaseView) {
                            ((BaseView) owner).hideLoading();
                        }
                        if (onEmpty != null) {
                            onEmpty.invoke();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public static void fastObserve(ViewStateLiveData viewStateLiveData, LifecycleOwner owner, Function0 onLoading, Function0 onError, Function0 onSuccess, Function0 onEmpty, int mask, Object marker) {
        fastObserve(viewStateLiveData, owner, (mask & 2) != 0 ? null : onLoading, (mask & 4) != 0 ? null : onError, (mask & 8) != 0 ? null : onSuccess, (mask & 16) != 0 ? null : onEmpty);
    }

    public static final void bindRefreshLayout(@NotNull RefreshViewModel refreshViewModel, @NotNull LifecycleOwner owner, @NotNull SmartRefreshLayout smartRefreshLayout) {
        Intrinsics.checkNotNullParameter(refreshViewModel, "$this$fastObserver");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(smartRefreshLayout, "refreshLayout");
        refreshViewModel.refreshEvents().observe(owner, new Observer<RefreshEvent>() {
            @Override
            public final void onChanged(RefreshEvent event) {
                if (event != null) {
                    switch (event) {
                        case REFRESH_ERR:
                            smartRefreshLayout.finishRefresh();
                            break;
                        case REFRESHED:
                            smartRefreshLayout.finishRefresh();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        refreshViewModel.loadEvents().observe(owner, new Observer<RefreshEvent>() {
            @Override
            public final void onChanged(RefreshEvent event) {
                if (event != null) {
                    switch (event) {
                        case LOAD_END:
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            break;
                        case LOAD_COMPLETE:
                            smartRefreshLayout.finishLoadMore();
                            break;
                        case LOAD_ERR:
                            smartRefreshLayout.finishLoadMore();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }
}
