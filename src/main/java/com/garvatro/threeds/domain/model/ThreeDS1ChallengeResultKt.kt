/*
 * Converts raw status text into a ThreeDS1ChallengeStatus, and a finished challenge into an
 * AuthenticationCompleted with the same transaction id.
 */
@file:JvmName("ThreeDS1ChallengeResultKt")

package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

internal fun ThreeDS1ChallengeResult.toAuthenticationResult(): AuthenticationCompleted {
    // Branches are chosen by the status constant's declaration position
    return when (status.ordinal) {
        // Ordinals 5, 6 and 7 are hard-coded, so inserting or reordering ThreeDS1ChallengeStatus
        // constants changes which statuses reach each branch.
        5, 6 -> AuthenticationCompleted(
            transactionId,
            Application.decodeString("")
        )

        7 -> AuthenticationCompleted(
            transactionId,
            Application.decodeString("")
        )

        else -> AuthenticationCompleted(
            transactionId,
            Application.decodeString("")
        )
    }
}

/**
 * Names match ignoring case, and text naming no constant yields UNKNOWN instead of throwing.
 */
internal fun String.toThreeDS1ChallengeStatus(): ThreeDS1ChallengeStatus {
    return ThreeDS1ChallengeStatus.values()
        .find { it.name.equals(this, ignoreCase = true) }
        ?: ThreeDS1ChallengeStatus.UNKNOWN
}
