package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

@Keep
enum class DorraLioMediumDTO {
    /**
     * Enum constants match the lowercase JSON strings through their annotations, not their Kotlin
     * names.
     */
    @g_2(name = "qr") QR,
    @g_2(name = "bracelet") BRACELET,
}
