/*
 * Purchase result payload whose status is one of two enum values.
 */
package com.jalverex.fever.core.webview.messages

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class PurchaseCompletedWebViewMessagePayload(
    /**
     * The status of the purchase.
     */
    @Json(name = "status")
    val status: Status
) {
    @Keep
    enum class Status {
        @Json(name = "success")
        SUCCESS,

        @Json(name = "failure")
        FAILURE
    }
}
