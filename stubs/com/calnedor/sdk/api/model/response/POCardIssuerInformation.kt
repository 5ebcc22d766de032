// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// what the card issuer lookup tells of a card number's prefix, with the members the app reads.
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.Json

data class POCardIssuerInformation(
    val scheme: String,
    @Json(name = "co_scheme") val coScheme: String? = null,
) {
    /** The card's scheme. */
    fun f(): String = scheme

    /** The card's co-scheme, if it has one. */
    fun d(): String? = coScheme
}
