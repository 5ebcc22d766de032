package com.jalverex.fever.weltania.data.model

import com.squareup.moshi.Json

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

    @Json(name = "tel")
    PHONE("tel"),

    @Json(name = "email")
    EMAIL("email"),

    @Json(name = "single_choice")
    SINGLE_CHOICE("single_choice"),

    @Json(name = "multiple_choice")
    MULTIPLE_CHOICE("multiple_choice"),

    /**
     * The only constant without a @Json, so no JSON value maps to it by name.
     */
    UNKNOWN("unknown")
}
