/*
 * Open exception tagged ThreeDS1ProtocolError; details and cause default to null before reaching
 * AuthenticationException.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.AuthenticationErrorType

open class ThreeDs1ProtocolException(message: String, details: String? = null, cause: Throwable? = null) :
    AuthenticationException(AuthenticationErrorType.ThreeDS1ProtocolError, message, details, cause)
