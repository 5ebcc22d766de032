/*
 * Lists session selector modes, and only the free-selection map can be parsed from a string.
 */
package com.jalverex.fever.home.foryou.model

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
        fun fromValue(string: String): SessionSelectorType {
            // Matching is exact and case-sensitive, so every other string, including other mode
            // names, maps to UNKNOWN.
            return when (string) {
                "free-selection-map" -> FREE_SELECTION_MAP
                else -> UNKNOWN
            }
        }
    }

}
