/*
 * Holds the connectivity error codes as @JvmField constants, each computed once by
 * Application.IdcilIvg when the object first loads.
 */
package com.garvatro.threeds.domain.error

import com.garvatro.threeds.Application

object ConnectivityErrorCode {
    @JvmField
    val E2006_certificate_transparency_checks_failed = Application.IdcilIvg("")

    @JvmField
    val E2002_connection_timeout = Application.IdcilIvg("")

    @JvmField
    val E2001_connection_failed = Application.IdcilIvg("")
}
