package com.jalverex.fever.data.plan.domain.model.selector.session

import com.jalverex.fever.data.plan.domain.model.selector.NeededItemTypes

import json.SerializedName2

import java.io.Serializable

/**
 * min and max bound how many items of this type are needed.
 */
data class SessionNeededItemTypes(
    @SerializedName2(name = "type")
    override val type: String,
    @SerializedName2(name = "min")
    override val minQuantity: Int,
    @SerializedName2(name = "max")
    override val maxQuantity: Int
) : Serializable, NeededItemTypes
