/*
 * Groups a session id, session secret and scheme into one value.
 */
package com.garvatro.threeds.domain.model

data class AuthenticationParameters(
    val sessionId: String,
    val sessionSecret: String,
    val scheme: String
)
