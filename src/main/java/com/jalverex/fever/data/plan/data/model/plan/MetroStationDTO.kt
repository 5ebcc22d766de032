package com.jalverex.fever.data.plan.data.model.plan

import com.jalverex.fever.data.plan.domain.model.plan.MetroStation
import com.google.gson.annotations.SerializedName
import json.JsonName

/**
 * The JsonName and Gson SerializedName annotations repeat the same keys, so the class reads the
 * same wire names under either parser.
 */
data class MetroStationDTO(
    @JsonName(name = "id") @field:SerializedName("id") private val id: String? = null,
    @JsonName(name = "name") @field:SerializedName("name") private val name: String? = null,
    @JsonName(name = "images") @field:SerializedName("images") private val images: List<String>? = null
) {
    /**
     * Absent fields become empty values rather than null, so MetroStation never receives null: a
     * missing id gives "" and missing images give an empty list.
     */
    fun toDomain() = MetroStation(
        id = this.id.orEmpty(),
        name = this.name.orEmpty(),
        images = this.images.orEmpty()
    )
}
