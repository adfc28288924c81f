package com.norteno.base

/**
 * The application-scoped view model base; the same class as [BaseViewModel].
 */
typealias AppViewModel = BaseViewModel
