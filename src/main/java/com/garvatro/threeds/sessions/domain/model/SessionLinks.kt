package com.garvatro.threeds.sessions.domain.model

/**
 * SessionLinks class that is used to store acs url and term url.
 *
 * @param acsUrl The ACS URL
 * @param termUrl The Term URL
 */
data class SessionLinks(
    val acsUrl: String?,
    val termUrl: String?
)
