package com.jalverex.fever.home.foryou.ui.model

/**
 * One card of the upcoming events carousel, with every text already formatted for display.
 */
data class UpcomingEventModel(
    val viewId: Long,
    val title: String,
    val image: String?,
    val date: String,
    val month: String,
    val price: String,
)
