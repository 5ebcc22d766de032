package com.jalverex.webview.utils

/**
 * Turns the messages exchanged with the page into JSON and back.
 */
interface JsonParser {
    fun <T> toJson(value: T?, type: Class<T>): String

    fun <T> fromJson(json: String, type: Class<T>): T?
}
