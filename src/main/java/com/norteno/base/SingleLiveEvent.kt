package com.norteno.base

/**
 * Live data that hands each value to one observer only, once; the lib_common class.
 */
typealias SingleLiveEvent<T> = com.rentario.lib_common.base.SingleLiveEvent<T>
