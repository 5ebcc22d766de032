package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.MetroStation
import il0.g_2

data class MetroStation44DTO(

    @g_2(name = "id")
    val id: Long,
    @g_2(name = "images")
    val images: List<String>,
    @g_2(name = "name")
    val name: String,
) {
    /**
     * The numeric id becomes a String for the domain model, e.g. 42 maps to "42"; images keep
     * their order.
     */
    fun toMetroStation(): MetroStation {
        return MetroStation(
            id = this.id.toString(),
            images = this.images,
            name = this.name
        )
    }
}
