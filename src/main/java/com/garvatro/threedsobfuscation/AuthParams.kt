/*
 * Data holder that groups the identifiers, SDK challenge status and request fields with optional
 * ACS key, ACS config, error info, device, session and extra parameters.
 */
package com.garvatro.threedsobfuscation

import java.security.PublicKey

data class AuthParams(
    val appId: String,
    val merchantId: String,
    val threeDsServerId: String,
    val sdkInfo: ChallengeStatus,
    val fields: List<RequestField>,
    val acsPublicKey: PublicKey?,
    val acsConfig: AcsConfig?,
    val errorInfo: AcsInfo?,
    val deviceId: String?,
    val sessionId: String?,
    val extraParams: ExtraParams?
)
