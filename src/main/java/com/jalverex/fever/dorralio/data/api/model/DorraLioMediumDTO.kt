/*
 * Enum whose two constants Moshi decodes from the JSON strings qr and bracelet.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
enum class DorraLioMediumDTO {
    @Json(name = "qr") QR,
    @Json(name = "bracelet") BRACELET,
}
