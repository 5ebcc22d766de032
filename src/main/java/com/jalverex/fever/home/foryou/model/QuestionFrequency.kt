/*
 * Frequency values that Moshi maps from the JSON strings per_ticket and per_order, with
 * frequencyName holding the same string.
 */
package com.jalverex.fever.home.foryou.model

import com.squareup.moshi.Json

enum class QuestionFrequency(private val frequencyName: String) {

    @Json(name = "per_ticket")
    PER_TICKET("per_ticket"),

    @Json(name = "per_order")
    PER_ORDER("per_order")
}
