/*
 * Payload of a purchase-completed message; Moshi maps the "status" field and its "success" and
 * "failure" values onto Status.
 */
package com.jalverex.fever.feature.planview.ui.aldeto.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AldeToMessagePurchaseCompletedPayload(
    @Json(name = "status") val status: Status,
) {
    @Keep
    enum class Status {
        @Json(name = "success")
        SUCCESS,

        @Json(name = "failure")
        FAILURE,
    }
}
