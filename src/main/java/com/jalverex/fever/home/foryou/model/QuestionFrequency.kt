package com.jalverex.fever.home.foryou.model

import il0.g_2

/**
 * Each entry's serialized name and its frequencyName hold the same string.
 */
enum class QuestionFrequency(private val frequencyName: String) {

    @g_2(name = "per_ticket")
    PER_TICKET("per_ticket"),

    @g_2(name = "per_order")
    PER_ORDER("per_order")
}
