package com.jalverex.fever.data.plan.data.model.plan

import json.SerializedName2

/**
 * Both fields default to UNKNOWN, so a payload missing "type" or "view_configuration" still yields
 * a usable object.
 */
data class SelectorSettingsDTO(
    @SerializedName2(name = "type") val type: Type = Type.UNKNOWN,
    @SerializedName2(name = "view_configuration") val viewConfiguration: ViewConfiguration = ViewConfiguration.UNKNOWN
) {

    enum class Type {
        /**
         * UNKNOWN has no wire name, so it never matches incoming JSON text.
         */
        UNKNOWN,

        @SerializedName2(name = "single")
        SINGLE,

        @SerializedName2(name = "multi")
        MULTI
    }

    enum class ViewConfiguration {
        UNKNOWN,

        @SerializedName2(name = "horizontal")
        HORIZONTAL,

        @SerializedName2(name = "vertical")
        VERTICAL,

        @SerializedName2(name = "detailed")
        DETAILED
    }
}
