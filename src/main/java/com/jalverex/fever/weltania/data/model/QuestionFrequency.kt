/*
 * Marks a question as asked per ticket or per order in JSON.
 */
package com.jalverex.fever.weltania.data.model

import com.squareup.moshi.Json

enum class QuestionFrequency(private val frequencyName: String) {
    @Json(name = "per_ticket")
    PER_TICKET("per_ticket"),

    @Json(name = "per_order")
    PER_ORDER("per_order"),
}
