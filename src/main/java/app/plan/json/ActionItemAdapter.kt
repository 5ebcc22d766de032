/*
 * Fallback parser for action items whose type value matches no registered subtype. It consumes the
 * whole JSON value, so the reader moves past it, and always returns the single Unknown marker.
 */
package app.plan.json

import com.jalverex.fever.data.plan.data.model.plan.ActionItemDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ActionItemAdapter : JsonAdapter<Any>() {
    override fun fromJson(reader: JsonReader): Any {
        reader.readJsonValue()
        return ActionItemDTO.Unknown
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // no-ops
    }
}
