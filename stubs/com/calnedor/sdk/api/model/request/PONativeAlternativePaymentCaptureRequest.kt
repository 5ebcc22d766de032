// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// the request that captures a native alternative payment.
package com.calnedor.sdk.api.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PONativeAlternativePaymentCaptureRequest(
    @Json(name = "source") val gatewayConfigurationId: String,
)
