@file:JvmName("ExtFacade")

package com.syretix.zkjk.ext

import androidx.lifecycle.LifecycleOwner
import com.norteno.base.RefreshViewModel
import com.norteno.base.ViewStateLiveData
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/*
 * Kotlin call forms of the helpers whose bodies live in the Java facades of this package
 * (FastObserveKt, NumberFormatKt); each one only hands on to them.
 */

fun ViewStateLiveData.fastObserve(
    owner: LifecycleOwner,
    onLoading: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    onEmpty: (() -> Unit)? = null
) = FastObserveKt.fastObserve(this, owner, onLoading, onError, onSuccess, onEmpty)

fun RefreshViewModel.bindRefreshLayout(owner: LifecycleOwner, refreshLayout: SmartRefreshLayout) =
    FastObserveKt.bindRefreshLayout(this, owner, refreshLayout)

fun Float.scaleFloatHalfUp(point: Int): String = NumberFormatKt.scaleFloatHalfUp(this, point)
