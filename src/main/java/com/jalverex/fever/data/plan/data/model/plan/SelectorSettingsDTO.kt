/*
 * Moshi maps selector settings from JSON into a selection type and a view layout. Each is an enum
 * whose constants are read from lowercase JSON names.
 */
package com.jalverex.fever.data.plan.data.model.plan

import com.squareup.moshi.Json

data class SelectorSettingsDTO(
    @Json(name = "type") val type: Type = Type.UNKNOWN,
    @Json(name = "view_configuration") val viewConfiguration: ViewConfiguration = ViewConfiguration.UNKNOWN
) {

    enum class Type {
        /**
         * UNKNOWN has no JSON name; it is the Kotlin default value for both constructor fields.
         */
        UNKNOWN,

        @Json(name = "single")
        SINGLE,

        @Json(name = "multi")
        MULTI
    }

    enum class ViewConfiguration {
        UNKNOWN,

        @Json(name = "horizontal")
        HORIZONTAL,

        @Json(name = "vertical")
        VERTICAL,

        @Json(name = "detailed")
        DETAILED
    }
}
