package com.garvatro.threeds.standalone.api

import com.garvatro.threeds.domain.model.Warning
import com.garvatro.threeds.standalone.models.ThreeDS2ServiceConfiguration

interface ThreeDS2Service {
    /**
     * initialize the 3DS SDK
     *
     * @param threeDS2ServiceConfiguration configuration of the service
     * @return the ThreeDS2Service instance
     */
    fun initialize(threeDS2ServiceConfiguration: ThreeDS2ServiceConfiguration): ThreeDS2Service

    /**
     * Create a [Transaction] for each 3DS authentication
     *
     * @return Transaction
     */
    fun createTransaction(): Transaction

    /**
     * Cleanup method. All Transactions are closed
     */
    fun cleanup()

    /**
     * Returns a list of warnings that are non-critical issues observed during SDK initialization.
     */
    fun getWarnings(): List<Warning>
}
