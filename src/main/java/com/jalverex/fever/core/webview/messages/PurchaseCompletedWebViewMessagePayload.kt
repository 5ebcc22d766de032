package com.jalverex.fever.core.webview.messages

import json.JsonField
import androidx.annotation.Keep

@Keep
data class PurchaseCompletedWebViewMessagePayload(
    /**
     * The status of the purchase.
     */
    @JsonField(name = "status")
    val status: Status
) {
    @Keep
    enum class Status {
        /**
         * The JSON values are lowercase "success" and "failure", not the enum constant names.
         */
        @JsonField(name = "success")
        SUCCESS,

        @JsonField(name = "failure")
        FAILURE
    }
}
