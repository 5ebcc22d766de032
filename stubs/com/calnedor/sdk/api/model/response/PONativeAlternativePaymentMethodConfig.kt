// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// the parameters a native alternative payment is configured with.
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PONativeAlternativePaymentMethodConfig(
    val parameters: List<PONativeAlternativePaymentMethodParameter>?,
)
