package com.jalverex.fever.data.model.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * This adapter is used to set a default value for a string field that is null usually.
 */

class DefaultStringAdapter {

    /**
     * A JSON null becomes an empty string, so annotated fields are never null after parsing.
     */
    @FromJson
    @DefaultString
    fun fromJson(data: String?): String = data ?: ""

    /**
     * Writes the value unchanged, so an empty string is sent as "" and not turned back into null.
     */
    @ToJson
    fun toJson(@DefaultString data: String?): String? = data
}
