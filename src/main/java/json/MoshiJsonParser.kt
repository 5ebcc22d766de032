package json

import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * [JsonParser] on the app's Moshi.
 */
class MoshiJsonParser(private val moshi: Moshi) : JsonParser {
    override fun <T> fromJson(json: String, type: Class<T>): T? = moshi.adapter(type).fromJson(json)

    override fun parse(json: String, type: Type): Any? = moshi.adapter<Any>(type).fromJson(json)

    override fun <T> toJson(value: T?, type: Class<T>): String = moshi.adapter(type).toJson(value)
}
