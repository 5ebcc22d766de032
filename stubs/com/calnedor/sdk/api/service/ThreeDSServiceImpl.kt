// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// only the challenge response model that its generated adapter in src reads and writes.
package com.calnedor.sdk.api.service

import com.squareup.moshi.JsonClass

class ThreeDSServiceImpl {

    @JsonClass(generateAdapter = true)
    data class ChallengeResponse(
        val body: String,
        val url: String? = null,
    )
}
