/*
 * Converts enum values to and from JSON strings through two lookup tables supplied by the caller.
 * One maps name to value for reading, the other maps value to name for writing.
 */
package com.garvatro.threeds.sessions.data.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LowerCaseEnumTypeAdapter<E>(
    valuesByName: HashMap<String, E>,
    namesByValue: HashMap<E, String>
) : TypeAdapter<E>() {

    @JvmField
    val valuesByName: Map<String, E> = valuesByName

    @JvmField
    val namesByValue: Map<E, String> = namesByValue

    /**
     * The null token must be consumed with nextNull so the reader moves past it. A string missing
     * from valuesByName, including one that differs only in case, yields null rather than an
     * error.
     */
    override fun read(reader: JsonReader): E? {
        return if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            null
        } else {
            valuesByName[reader.nextString()]
        }
    }

    /**
     * JsonWriter.value with a null string writes a JSON null, both for a null value and for one
     * missing from namesByValue.
     */
    override fun write(writer: JsonWriter, value: E?) {
        writer.value(value?.let { namesByValue[it] })
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
