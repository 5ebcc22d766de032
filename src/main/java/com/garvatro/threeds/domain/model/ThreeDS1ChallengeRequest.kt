package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

/**
 * Data value object used to start the challenge flow for ThreeDS1.
 * @param acsUrl ACS URL.
 * @param paReq PAReq value.
 * @param md MD value.
 * @param termUrl Term URL.
 */
data class ThreeDS1ChallengeRequest(val acsUrl: String?,
                                    val paReq: String?,
                                    val md: String?,
                                    val termUrl: String?) {
    override fun toString(): String {
        return Application.IdcilIvg("") + acsUrl +
                Application.IdcilIvg("") + paReq +
                Application.IdcilIvg("") + md +
                Application.IdcilIvg("") + termUrl + ""
    }
}
