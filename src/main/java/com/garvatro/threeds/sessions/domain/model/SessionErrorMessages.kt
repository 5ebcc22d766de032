/*
 * Holds two JWS verification failure messages, each produced by Application.DF when the object
 * first loads.
 */
package com.garvatro.threeds.sessions.domain.model

import com.garvatro.threeds.Application

internal object SessionErrorMessages {

    /**
     * Session verification error.
     */
    @JvmField
    val JWS_VERIFICATION_FAILED = Application.DF("")
    @JvmField
    val JWS_ACS_SIGNED_CONTENT_VERIFICATION_FAILED = Application.DF("")
}
