package com.jalverex.fever.bridarex.data.model.remote

import app.seating.selector.SeatingSelectorMap
import json.SerializedName2
import io.realm.internal.Keep

@Keep
data class SeatingSelectorMapDTO(
    @SerializedName2(name = "url") val url: String,
    @SerializedName2(name = "state") val state: Map<String, Any>
) {
    /**
     * Maps to the domain model, passing url and state through unchanged.
     */
    fun toDomain(): SeatingSelectorMap =
        SeatingSelectorMap(
            url = url,
            state = state
        )
}
