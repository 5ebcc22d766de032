package com.jalverex.fever.data.plan.data.model.selector.addon

import androidx.annotation.Keep
import json.SerializedName2

/**
 * Represents the data transfer object for needed item types in an add-on item.
 *
 * @property type The type of the item.
 * @property min The minimum quantity required.
 * @property max The maximum quantity allowed.
 */
@Keep
data class AddOnNeededItemTypesDTO(
    @SerializedName2(name = "type") val type: String,
    @SerializedName2(name = "min") val min: Int,
    @SerializedName2(name = "max") val max: Int
)
