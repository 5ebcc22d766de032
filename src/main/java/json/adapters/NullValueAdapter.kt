/*
 * Moshi adapter that drops any JSON value: reading yields null and writing emits nothing.
 */
package json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

internal class NullValueAdapter : JsonAdapter<Any?>() {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Any? {
        // Consumes the whole value, nested ones included, so the reader stays in step.
        reader.skipValue()
        return null
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Nothing is written
    }
}
