/*
 * Wraps the token field of a JSON response; the field is nullable, so callers must handle its
 * absence.
 */
package com.jalverex.fever.feature.checkout.payment.data.model

import com.squareup.moshi.Json

data class AttachPaymentMethodResponse(@Json(name = "token") val token: String?)
