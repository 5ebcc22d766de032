/*
 * Fallback parser for search sections whose type value matches no registered subtype. It consumes
 * the whole JSON value, so the reader moves past it, and always returns the SectionItemSentinel
 * marker.
 */
package app.search.json

import com.jalverex.fever.data.search.data.model.skeleton.SectionItemDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class SectionItemFallbackAdapter : JsonAdapter<Any>() {
    override fun fromJson(reader: JsonReader): Any {
        reader.readJsonValue()
        return SectionItemDTO.SectionItemSentinel
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // no-ops
    }
}
