/*
 * Reads and writes enum values through two caller-supplied lookup maps, and passes JSON null
 * through unchanged in both directions.
 */
package com.garvatro.sessions.data.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class LowerCaseEnumTypeAdapter<E>(
    val constantsByName: Map<String, E>,
    val namesByConstant: Map<E, String>,
) : TypeAdapter<E>() {

    override fun read(reader: JsonReader): E? =
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            null
        } else {
            // An unknown name yields null rather than an error.
            constantsByName[reader.nextString()]
        }

    override fun write(writer: JsonWriter, value: E?) {
        // A constant missing from the map is also written as null.
        writer.value(value?.run { namesByConstant[this] })
    }
}
