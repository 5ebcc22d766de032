package com.jalverex.fever.data.plan.data.model.selector.addon

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Represents the data transfer object for needed item types in an add-on item.
 *
 * @property type The type of the item.
 * @property min The minimum quantity required.
 * @property max The maximum quantity allowed.
 */
@Keep
data class AddOnNeededItemTypesDTO(
    @Json(name = "type") val type: String,
    @Json(name = "min") val min: Int,
    @Json(name = "max") val max: Int
)
