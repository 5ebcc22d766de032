/*
 * One gender option: a key and a name, read from JSON keys of the same name.
 */
package com.jalverex.fever.data.gender.data.model

import com.squareup.moshi.Json

data class GenderDTO(
    @Json(name = "key") val key: String,
    @Json(name = "name") val name: String,
)
