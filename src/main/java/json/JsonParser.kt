package json

import java.lang.reflect.Type

/**
 * Reads JSON text into the app's types.
 */
interface JsonParser {
    fun <T> fromJson(json: String, type: Class<T>): T?

    fun parse(json: String, type: Type): Any?

    fun fromJson(json: String?, type: Type): Any? = json?.let { parse(it, type) }

    fun <T> toJson(value: T?, type: Class<T>): String
}
