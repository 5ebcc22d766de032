package com.jalverex.fever.source

/** The screen a tracked action starts from, as sent under the event-source property. */
enum class EventSource(private val value: String) {
    SOURCE_BOOKMARKS("bookmarks");

    fun value(): String = value
}
