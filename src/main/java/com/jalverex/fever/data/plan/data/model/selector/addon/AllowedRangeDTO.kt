package com.jalverex.fever.data.plan.data.model.selector.addon

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Represents the allowed range for a quantity.
 *
 * @property min The minimum allowed value.
 * @property max The maximum allowed value.
 * @property step The step value for the range.
 */
@Keep
data class AllowedRangeDTO(
    @Json(name = "min") val min: Int,
    @Json(name = "max") val max: Int,
    @Json(name = "step") val step: Int
)
