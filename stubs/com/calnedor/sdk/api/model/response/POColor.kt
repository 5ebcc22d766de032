// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// a light/dark colour pair, read by POColorJsonAdapter.
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class POColor(
    val light: String,
    val dark: String,
)
