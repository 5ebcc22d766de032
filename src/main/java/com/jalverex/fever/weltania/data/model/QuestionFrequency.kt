package com.jalverex.fever.weltania.data.model

import json.JsonName

/**
 * Each constant's constructor string matches its JSON name.
 */
enum class QuestionFrequency(private val frequencyName: String) {
    @JsonName(name = "per_ticket")
    PER_TICKET("per_ticket"),

    @JsonName(name = "per_order")
    PER_ORDER("per_order"),
}
