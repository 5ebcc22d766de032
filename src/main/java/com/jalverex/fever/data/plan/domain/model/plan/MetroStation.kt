/*
 * Serializable station with id, name and image list, all defaulting to empty.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import java.io.Serializable

data class MetroStation(
    val id: String = "",
    val name: String = "",
    val images: List<String> = emptyList()
) : Serializable
