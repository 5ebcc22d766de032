package com.jalverex.webview.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * [JsonParser] on Moshi. Malformed JSON throws JsonEncodingException, and JSON of the wrong
 * shape JsonDataException.
 */
class MoshiParser(
    private val moshi: Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
) : JsonParser {

    override fun <T> toJson(value: T?, type: Class<T>): String = moshi.adapter<T>(type).toJson(value)

    override fun <T> fromJson(json: String, type: Class<T>): T? = moshi.adapter<T>(type).fromJson(json)
}
