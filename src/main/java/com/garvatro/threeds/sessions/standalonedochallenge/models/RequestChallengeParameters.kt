/*
 * Immutable holder of six challenge request values, including the directory server root
 * certificates; as a data class, equality compares all fields.
 */
package com.garvatro.threeds.sessions.standalonedochallenge.models

internal data class RequestChallengeParameters(
    val messageVersion: String,
    val directoryServerRootCertificates: List<String>,
    val threeDSServerTransactionID: String,
    val acsTransactionID: String,
    val acsRefNumber: String,
    val acsSignedContent: String
)
