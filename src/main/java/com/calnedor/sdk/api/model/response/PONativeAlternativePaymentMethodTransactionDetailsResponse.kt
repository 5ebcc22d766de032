/*
 * Wraps the transaction details under the JSON key "native_apm"; the @JsonClass annotation lets
 * Moshi find a matching adapter for this class.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PONativeAlternativePaymentMethodTransactionDetailsResponse (

    @Json(name = "native_apm") val nativeApm: PONativeAlternativePaymentMethodTransactionDetails

)
