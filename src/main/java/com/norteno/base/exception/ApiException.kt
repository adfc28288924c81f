package com.norteno.base.exception

/**
 * A failed request: the server's error code (or one of [ErrorCode]) with a message fit to show.
 */
class ApiException(val code: Int, override val message: String) : RuntimeException(message)
