package com.rentario.lib_common.base

/**
 * State of one request: loading, done (with its data, if any) or failed (with a message).
 */
class RequestState<T> private constructor(val status: Status, val data: T?, val message: String?) {

    enum class Status {
        LOADING,
        SUCCESS,
        ERROR
    }

    companion object FACTORY {
        fun <T> loading(): RequestState<T> = RequestState(Status.LOADING, null, null)

        fun <T> success(data: T? = null): RequestState<T> = RequestState(Status.SUCCESS, data, null)

        fun <T> error(message: String?): RequestState<T> = RequestState(Status.ERROR, null, message)
    }
}
