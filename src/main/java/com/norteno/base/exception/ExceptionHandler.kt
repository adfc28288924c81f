package com.norteno.base.exception

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns any failure of a request into an [ApiException] whose message can be shown to the user.
 */
object ExceptionHandler {
    fun handleException(e: Throwable): ApiException = when (e) {
        is ApiException -> e
        is SocketTimeoutException -> ApiException(ErrorCode.TIMEOUT, "网络连接超时")
        is UnknownHostException, is ConnectException -> ApiException(ErrorCode.NETWORK_ERROR, "网络连接失败，请检查网络")
        is HttpException -> ApiException(ErrorCode.HTTP_ERROR, "网络错误(${e.code()})")
        is JsonParseException, is JSONException -> ApiException(ErrorCode.PARSE_ERROR, "数据解析错误")
        else -> ApiException(ErrorCode.UNKNOWN, e.message ?: "未知错误")
    }
}
