package com.jalverex.fever.weltania.data.model

import json.JsonName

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

    @JsonName(name = "tel")
    PHONE("tel"),

    @JsonName(name = "email")
    EMAIL("email"),

    @JsonName(name = "single_choice")
    SINGLE_CHOICE("single_choice"),

    @JsonName(name = "multiple_choice")
    MULTIPLE_CHOICE("multiple_choice"),

    /**
     * The only constant without a JsonName, so no JSON value maps to it by name.
     */
    UNKNOWN("unknown")
}
