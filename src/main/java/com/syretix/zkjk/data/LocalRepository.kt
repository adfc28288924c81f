package com.syretix.zkjk.data

import com.syretix.zkjk.network.LocalMessageRepository

/**
 * The application reaches the local message store under this name; it is the same repository
 * that the Kodein modules bind.
 */
typealias LocalRepository = LocalMessageRepository
