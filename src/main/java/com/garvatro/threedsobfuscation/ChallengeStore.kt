package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

internal object ChallengeStore {

    @JvmField
    var cachedState: TransactionDetails? = null

    @JvmField
    var cachedKey: String? = null

    // Keeps a single record; saving again with the same key or over an existing one fails
    @Synchronized
    @Throws(AuthenticationProcessErrorException::class)
    fun save(transactionDetails: TransactionDetails, key: String) {
        ensureState(cachedKey != key, Application.IdcilIvg("")) { Application.IdcilIvg("") }
        ensureState(cachedKey == null, Application.IdcilIvg("")) { Application.IdcilIvg("") }

        cachedKey = key
        cachedState = transactionDetails
    }

}
