/*
 * Moshi model of an intent's next action, with an optional type and optional Pix QR details.
 */
package com.jalverex.fever.feature.checkout.stripe.data.model

import com.squareup.moshi.Json

data class NextAction(
    @Json(name = "pix_display_qr_code")
    var pixDisplayQrCode: PixDisplayQrCode?,
    @Json(name = "type")
    var type: String?
)
