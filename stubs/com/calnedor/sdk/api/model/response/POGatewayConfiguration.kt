// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// the gateway configuration model, with the members the app reads.
package com.calnedor.sdk.api.model.response

data class POGatewayConfiguration(
    val id: String,
)
