/*
 * Lists the four selector kinds, each read from a JSON string equal to its typeName.
 */
package com.jalverex.fever.data.plan.data.model.selector

import com.squareup.moshi.Json

enum class SelectorTypeDTO(val typeName: String) {
    @Json(name = "date")
    DATE("date"),

    @Json(name = "time")
    TIME("time"),

    @Json(name = "session")
    SESSION("session"),

    @Json(name = "default")
    DEFAULT("default");
}
