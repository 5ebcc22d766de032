// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// only the 3-D Secure request models that the generated adapters in src read and write.
package com.calnedor.sdk.api.service

import com.squareup.moshi.JsonClass

class DefaultThreeDSService {

    @JsonClass(generateAdapter = true)
    data class EphemeralPublicKey(
        val crv: String? = null,
        val kty: String? = null,
        val x: String? = null,
        val y: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class ThreeDS2AuthenticationRequest(
        val deviceChannel: String,
        val sdkAppID: String,
        val sdkEncData: String,
        val sdkEphemPubKey: EphemeralPublicKey,
        val sdkReferenceNumber: String,
        val sdkTransID: String,
    )
}
