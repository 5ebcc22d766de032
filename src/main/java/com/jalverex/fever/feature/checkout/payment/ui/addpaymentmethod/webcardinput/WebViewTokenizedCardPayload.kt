/*
 * Models the JSON payload from the web card input: a status field plus a data field that holds
 * either an error message or tokenized card details. Moshi maps each property through its @Json
 * name.
 */
package com.jalverex.fever.feature.checkout.payment.ui.addpaymentmethod.webcardinput

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
sealed class WebViewTokenizedCardPayload(
    @Json(name = STATUS_LABEL) val status: Status
) {
    /**
     * Error reads the data field as a plain string and always sets its status to Error.
     */
    data class Error(@Json(name = "data") val errorMessage: String) :
        WebViewTokenizedCardPayload(status = Status.Error)

    data class Success(@Json(name = "data") val data: TokenizedCard) :
        WebViewTokenizedCardPayload(Status.Success) {

        /**
         * All seven fields are non-null strings.
         */
        data class TokenizedCard(
            @Json(name = "token") val token: String,
            @Json(name = "country") val country: String,
            @Json(name = "expirationDate") val expirationDate: String,
            @Json(name = "lastFour") val lastFour: String,
            @Json(name = "bin") val bin: String,
            @Json(name = "brand") val brand: String,
            @Json(name = "encryptedCvv") val encryptedCvv: String
        )
    }

    enum class Status(val value: String) {
        @Json(name = "success") Success("success"),
        @Json(name = "error") Error("error"),
    }

    companion object {
        /**
         * Used as the JSON name of the status property in the constructor above.
         */
        const val STATUS_LABEL = "status"
    }
}
