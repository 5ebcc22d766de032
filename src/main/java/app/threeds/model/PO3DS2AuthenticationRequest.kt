/*
 * Carries the five required strings of a 3DS2 authentication request.
 */
package app.threeds.model

data class PO3DS2AuthenticationRequest(
    val deviceData: String,
    val sdkAppId: String,
    val sdkEphemeralPublicKey: String,
    val sdkReferenceNumber: String,
    val sdkTransactionId: String,
)
