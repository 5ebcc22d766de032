/*
 * Seating map DTO read by Moshi, holding a url and a state map, with a conversion to the domain
 * model.
 */
package com.jalverex.fever.bridarex.data.model.remote

import app.seating.selector.SeatingSelectorMap
import com.squareup.moshi.Json
import io.realm.internal.Keep

@Keep
data class SeatingSelectorMapDTO(
    @Json(name = "url") val url: String,
    @Json(name = "state") val state: Map<String, Any>
) {
    /**
     * Builds the domain SeatingSelectorMap by passing the same url and state straight through.
     */
    fun toDomain(): SeatingSelectorMap =
        SeatingSelectorMap(
            url = url,
            state = state
        )
}
