/*
 * Models a tokenized-card JSON payload. Its status field selects either a success subtype holding
 * the card fields or an error subtype holding a message.
 */
package com.jalverex.fever.payment.ui.addpaymentmethod.webcardinput

import io.realm.internal.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
sealed class WebViewTokenizedCardPayload(
    @Json(name = STATUS_LABEL) val status: Status
) {

    data class Success(
        @Json(name = "data")
        val data: TokenizedCard
    ) : WebViewTokenizedCardPayload(Status.Success) {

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

    /**
     * The error text is read from the same "data" key that holds the card on success.
     */
    data class Error(
        @Json(name = "data")
        val errorMessage: String
    ) : WebViewTokenizedCardPayload(Status.Error)

    enum class Status(val value: String) {
        /**
         * Each value string must match a subtype label registered in addPolymorphicStatus, or that
         * status cannot be decoded.
         */
        @Json(name = "success")
        Success("success"),

        @Json(name = "error")
        Error("error")
    }

    companion object {
        const val STATUS_LABEL = "status"
    }

}
