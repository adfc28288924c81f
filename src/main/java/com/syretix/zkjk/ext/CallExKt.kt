/*
 * Awaits a Retrofit call, returns the payload when status is "success" and throws ApiException
 * otherwise; toErrorMessage turns any throwable into text through ExceptionHandler.
 */
package com.syretix.zkjk.ext

import com.syretix.zkjk.data.model.BaseResponse
import com.syretix.zkjk.data.model.Resp
import com.norteno.base.exception.ApiException
import com.norteno.base.exception.ErrorCode
import com.norteno.base.exception.ExceptionHandler
import retrofit2.Call
import retrofit2.await

/**
 * 针对Retrofit返回的数据进行一层拆箱处理，去除外层返回的信息即去掉Resp<T>的约束，方便数据解析
 */
suspend fun <T : BaseResponse.Data> awaitData(call: Call<Resp<T>>): T? {
    val resp = call.await()
    if ("success" == resp.status) {
        return resp.data
    }
    // Even on failure the error code and text are read from the payload, with fallbacks when data
    // or its fields are null.
    throw ApiException(
        resp.data?.error_code ?: ErrorCode.UNKNOWN,
        resp.data?.error ?: "未知错误"
    )
}

/**
 * 转换错误信息
 */
fun Throwable.toErrorMessage() = ExceptionHandler.handleException(this).message
