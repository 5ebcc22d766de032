/*
 * Holds ACS transaction data that Gson fills from the snake_case keys named in each annotation;
 * only the reference number and transaction id are declared non-nullable, so every other field may
 * read as null.
 */
package com.garvatro.threedsobfuscation

import com.google.gson.annotations.SerializedName

internal data class AcsDTO(
    @SerializedName("reference_number") val referenceNumber: String,
    @SerializedName("transaction_id") val transactionId: String,
    @SerializedName("signed_content") val signedContent: String?,
    @SerializedName("authentication_type") val authenticationType: String?,
    @SerializedName("authentication_method") val authenticationMethod: String?,
    @SerializedName("challenge_cancel_reason") val challengeCancelReason: String?,
    @SerializedName("interface") val uiInterface: String?,
    @SerializedName("ui_template") val uiTemplate: String?,
)
