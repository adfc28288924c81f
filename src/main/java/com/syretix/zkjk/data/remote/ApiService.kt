package com.syretix.zkjk.data.remote

import com.syretix.zkjk.api.HealthApi

/**
 * The Kotlin view models name the Retrofit service ApiService; it is the same interface as
 * HealthApi, which the app's Kodein module binds (ApiServiceFactory / ApiServiceTypeToken).
 */
typealias ApiService = HealthApi
