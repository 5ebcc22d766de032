/*
 * Holds the authentication process error codes as @JvmField constants, so Java callers read them
 * as plain static fields; each value is computed once, when the object first loads, by calling
 * Application.IdcilIvg.
 */
package com.garvatro.threeds.domain.error

import com.garvatro.threeds.Application

object AuthenticationProcessErrorCodes {
    @JvmField
    val E1002_Challenge_cancelled = Application.IdcilIvg("")

    @JvmField
    val E1003_Challenge_timeout = Application.IdcilIvg("")

    @JvmField
    val E1007_concurrent_authentication_request = Application.IdcilIvg("")

    @JvmField
    val E1005_protocol_version_unsupported = Application.IdcilIvg("")

    @JvmField
    val E1010_duplicate_sdk_initialised = Application.IdcilIvg("")

    @JvmField
    val E1006_duplicate_authentication_request = Application.IdcilIvg("")

    @JvmField
    val E1011_sdk_not_initialised = Application.IdcilIvg("")
}
