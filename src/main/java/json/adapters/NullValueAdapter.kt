package json.adapters

import dq0.h_2
import dq0.k_2
import dq0.q_2
import java.io.IOException

/**
 * Reads any JSON value as null and writes nothing, so the field is dropped in both directions.
 */
internal class NullValueAdapter : h_2<Any?>() {
    @Throws(IOException::class)
    override fun fromJson(reader: k_2): Any? {
        // The value must still be consumed so the reader stays positioned at the next token.
        reader.skipValue()
        return null
    }

    override fun toJson(writer: q_2, value: Any?) {
        // Nothing is written
    }
}
