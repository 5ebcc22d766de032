package json

import java.lang.reflect.Type

/**
 * Reads JSON text into the app's types.
 */
interface JsonParser {
    fun <T> fromJson(json: String, type: Class<T>): T?

    fun parse(json: String, type: Type): Any?
}
