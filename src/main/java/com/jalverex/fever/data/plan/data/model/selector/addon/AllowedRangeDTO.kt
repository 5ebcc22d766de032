package com.jalverex.fever.data.plan.data.model.selector.addon

import androidx.annotation.Keep
import json.SerializedName2

/**
 * Represents the allowed range for a quantity.
 *
 * @property min The minimum allowed value.
 * @property max The maximum allowed value.
 * @property step The step value for the range.
 */
@Keep
data class AllowedRangeDTO(
    @SerializedName2(name = "min") val min: Int,
    @SerializedName2(name = "max") val max: Int,
    @SerializedName2(name = "step") val step: Int
)
