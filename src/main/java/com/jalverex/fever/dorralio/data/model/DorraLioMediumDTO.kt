package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import serialization.SerializedName2

@Keep
enum class DorraLioMediumDTO {
    /**
     * Wire values are lowercase; renaming a constant is safe, changing these names is not.
     */
    @SerializedName2(name = "qr")
    QR,

    @SerializedName2(name = "bracelet")
    BRACELET,
}
