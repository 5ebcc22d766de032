package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

/**
 * Data value object used to start the challenge flow for ThreeDS1.
 * @param threeDsServerTransactionId 3DS Server transaction id.
 */
data class ThreeDS1ChallengeParameters(val threeDsServerTransactionId: String) {
    override fun toString(): String {
        return Application.IdcilIvg("") + threeDsServerTransactionId + ""
    }
}
