/*
 * Decodes a metro station (numeric id, image list, name) from JSON and turns it into the domain
 * MetroStation; Place44DTO holds a list of these.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.MetroStation
import com.squareup.moshi.Json

data class MetroStation44DTO(

    @Json(name = "id")
    val id: Long,
    @Json(name = "images")
    val images: List<String>,
    @Json(name = "name")
    val name: String,
) {
    /**
     * The numeric id becomes its decimal string, so 42 becomes "42".
     */
    fun toMetroStation(): MetroStation {
        return MetroStation(
            id = this.id.toString(),
            images = this.images,
            name = this.name
        )
    }
}
