/*
 * Lists the two media and maps the JSON strings qr and bracelet onto these constants.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class DorraLioMediumDTO {
    @Json(name = "qr")
    QR,

    @Json(name = "bracelet")
    BRACELET,
}
