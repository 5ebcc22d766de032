package com.jalverex.fever.home.foryou.model

import com.squareup.moshi.Json

/**
 * UNKNOWN has no @Json, so no JSON value maps to it by name.
 */
enum class QuestionType(private val typeName: String) {
    @Json(name = "text")
    TEXT("text"),
    @Json(name = "number")
    NUMBER("number"),
    @Json(name = "name")
    NAME("name"),
    @Json(name = "date")
    DATE("date"),
    @Json(name = "time")
    TIME("time"),
    /**
     * The wire value is "tel" while the constant is PHONE; renaming the constant does not change
     * the mapping.
     */
    @Json(name = "tel")
    PHONE("tel"),
    @Json(name = "email")
    EMAIL("email"),
    @Json(name = "single_choice")
    SINGLE_CHOICE("single_choice"),
    @Json(name = "multiple_choice")
    MULTIPLE_CHOICE("multiple_choice"),
    UNKNOWN("unknown")
}
