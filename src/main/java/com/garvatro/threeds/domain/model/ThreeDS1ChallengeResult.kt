/*
 * Carries a transaction id and challenge status for later conversion.
 */
package com.garvatro.threeds.domain.model

internal data class ThreeDS1ChallengeResult(
    val transactionId: String,
    val status: ThreeDS1ChallengeStatus
)
