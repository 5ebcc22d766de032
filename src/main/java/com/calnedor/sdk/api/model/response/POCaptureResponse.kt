/*
 * Wraps the native_apm capture result, which Moshi maps from the "native_apm" key.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class POCaptureResponse(
    @Json(name = "native_apm") val nativeApm: PONativeAlternativePaymentMethodCapture
)
