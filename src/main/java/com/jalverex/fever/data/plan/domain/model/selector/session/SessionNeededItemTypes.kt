/*
 * Describes one required item type with its minimum and maximum quantity, which Moshi maps from
 * the JSON keys type, min and max.
 */
package com.jalverex.fever.data.plan.domain.model.selector.session

import com.jalverex.fever.data.plan.domain.model.selector.NeededItemTypes

import com.squareup.moshi.Json

import java.io.Serializable

data class SessionNeededItemTypes(
    @Json(name = "type")
    override val type: String,
    @Json(name = "min")
    override val minQuantity: Int,
    @Json(name = "max")
    override val maxQuantity: Int
) : Serializable, NeededItemTypes
