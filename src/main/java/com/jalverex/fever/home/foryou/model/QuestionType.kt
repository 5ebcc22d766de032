package com.jalverex.fever.home.foryou.model

import json.JsonName

/**
 * UNKNOWN has no JsonName, so no JSON value maps to it by name.
 */
enum class QuestionType(private val typeName: String) {
    @JsonName(name = "text")
    TEXT("text"),
    @JsonName(name = "number")
    NUMBER("number"),
    @JsonName(name = "name")
    NAME("name"),
    @JsonName(name = "date")
    DATE("date"),
    @JsonName(name = "time")
    TIME("time"),
    /**
     * The wire value is "tel" while the constant is PHONE; renaming the constant does not change
     * the mapping.
     */
    @JsonName(name = "tel")
    PHONE("tel"),
    @JsonName(name = "email")
    EMAIL("email"),
    @JsonName(name = "single_choice")
    SINGLE_CHOICE("single_choice"),
    @JsonName(name = "multiple_choice")
    MULTIPLE_CHOICE("multiple_choice"),
    UNKNOWN("unknown")
}
