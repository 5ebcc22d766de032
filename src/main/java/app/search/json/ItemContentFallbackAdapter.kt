/*
 * Fallback parser for search item contents whose type value matches no registered subtype. It
 * consumes the whole JSON value, so the reader moves past it, and always returns the
 * UnknownContent marker.
 */
package app.search.json

import com.jalverex.fever.data.search.data.model.skeleton.ItemContentDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ItemContentFallbackAdapter : JsonAdapter<Any>() {
    override fun fromJson(reader: JsonReader): Any {
        reader.readJsonValue()
        return ItemContentDTO.UnknownContent
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // no-ops
    }
}
