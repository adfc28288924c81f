package com.norteno.base.exception

/**
 * Codes for failures that did not come with a server error code.
 */
object ErrorCode {
    const val UNKNOWN = -1
    const val NETWORK_ERROR = -2
    const val TIMEOUT = -3
    const val PARSE_ERROR = -4
    const val HTTP_ERROR = -5
}
