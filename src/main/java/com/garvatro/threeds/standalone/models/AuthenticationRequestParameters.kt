/*
 * Immutable holder for the six string values of an authentication request; as a plain class it
 * compares by identity and has no copy.
 */
package com.garvatro.threeds.standalone.models

class AuthenticationRequestParameters(
    val deviceData: String,
    val sdkTransactionId: String,
    val sdkAppId: String,
    val sdkReferenceNumber: String,
    val sdkEphemeralPublicKey: String,
    val messageVersion: String,
)
