package app.bridarex.json

import com.jalverex.fever.bridarex.data.model.remote.SeatingPlan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** Skips a seat map message of a type the app does not know and maps it to [SeatingPlan.None]. */
class SeatingPlanDefaultAdapter : JsonAdapter<Any>() {

    override fun toJson(writer: JsonWriter, value: Any?) = Unit

    override fun fromJson(reader: JsonReader): Any {
        reader.skipValue()
        return SeatingPlan.None(null)
    }
}
