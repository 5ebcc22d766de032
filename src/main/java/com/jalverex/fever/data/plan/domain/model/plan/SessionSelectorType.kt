/*
 * Lists session selector kinds, and fromString turns text into one of them.
 */
package com.jalverex.fever.data.plan.domain.model.plan

enum class SessionSelectorType {
    UNKNOWN,
    DATE,
    DATE_TIME,
    SESSION,
    SESSION_SINGLE_DATE,
    EXPLODE_PIPE,
    DATE_TIME_SEATING_MAP,
    FREE_SELECTION_MAP;

    companion object {
        /**
         * Only the exact, case-sensitive text "free-selection-map" is recognised; any other string
         * yields UNKNOWN, including the names of the other constants.
         */
        fun fromString(string: String): SessionSelectorType {
            return when (string) {
                "free-selection-map" -> FREE_SELECTION_MAP
                else -> UNKNOWN
            }
        }
    }
}
