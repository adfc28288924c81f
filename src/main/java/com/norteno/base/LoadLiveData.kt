package com.norteno.base

/**
 * The same class as [LoadingLiveData].
 */
typealias LoadLiveData = LoadingLiveData
