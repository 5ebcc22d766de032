/*
 * Carries challenge input: the message version, root certificate strings, IDs and signed ACS
 * content.
 */
package com.garvatro.sessions.standalonedochallenge.models

import androidx.annotation.RestrictTo

/**
 * As a data class, it compares by value.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class RequestChallengeParameters(
    val messageVersion: String,
    val directoryServerRootCertificates: List<String>,
    val threeDSServerTransactionID: String,
    val acsTransactionID: String,
    val acsRefNumber: String,
    val acsSignedContent: String
)
