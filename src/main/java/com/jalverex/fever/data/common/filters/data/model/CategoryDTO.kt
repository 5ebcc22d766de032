/*
 * Models one filter category option.
 */
package com.jalverex.fever.data.common.filters.data.model

import com.squareup.moshi.Json

data class CategoryDTO @JvmOverloads constructor(
    @Json(name = "id")
    var id: String,

    @Json(name = "title")
    var title: String,

    @Json(name = "photo")
    var photo: String? = null,

    @Json(name = "location_required")
    var locationRequired: Boolean? = false
)
