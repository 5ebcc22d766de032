/*
 * Carries four string fields for starting a challenge; equality compares all four.
 */
package com.garvatro.threeds.standalone.dochallenge.models

data class ChallengeParameters(
    val threeDSServerTransactionID: String,
    val acsTransactionID: String,
    val acsRefNumber: String,
    val acsSignedContent: String,
)
