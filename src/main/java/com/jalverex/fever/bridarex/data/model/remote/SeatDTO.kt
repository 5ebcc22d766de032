package com.jalverex.fever.bridarex.data.model.remote

import json.SerializedName2
import io.realm.internal.Keep

/**
 * Keep stops shrinking from renaming these fields, which the JSON names rely on.
 */
@Keep
data class SeatDTO(
    @SerializedName2(name = "label")
    val label: String,
    @SerializedName2(name = "reference")
    val reference: String
)
