package com.jalverex.fever.data.plan.data.model.plan

import com.jalverex.fever.data.plan.domain.model.plan.MetroStation
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * The @Json and Gson SerializedName annotations repeat the same keys, so the class reads the
 * same wire names under either parser.
 */
data class MetroStationDTO(
    @Json(name = "id") @field:SerializedName("id") private val id: String? = null,
    @Json(name = "name") @field:SerializedName("name") private val name: String? = null,
    @Json(name = "images") @field:SerializedName("images") private val images: List<String>? = null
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
