package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

/**
 * Data value object holding the parameters for launching the ThreeDS1 challenge.
 * @param acsUrl ACS URL.
 * @param challengeHTML Challenge HTML.
 */
data class ThreeDS1ChallengeResponse(val acsUrl: String, val challengeHTML: String) {
    override fun toString(): String {
        return Application.IdcilIvg("") + acsUrl +
                Application.IdcilIvg("") + challengeHTML + ""
    }
}
