/*
 * Maps a JSON object with title and message keys to the domain AccessRule, copying both strings
 * unchanged.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.AccessRule
import com.squareup.moshi.Json

data class AccessRule44DTO(

    @Json(name = "title")
    val title: String,
    @Json(name = "message")
    val message: String,
) {
    /**
     * The strings are not checked, so empty text reaches the domain model as it is.
     */
    fun toAccessRule(): AccessRule =
        AccessRule(
            title = title,
            message = message
        )
}
