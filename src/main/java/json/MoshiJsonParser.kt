/*
 * Hands each call to a Moshi adapter built for the given type. The default Moshi comes from Koin,
 * so Koin must be started unless a Moshi instance is passed in.
 */
package json

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import org.koin.core.context.GlobalContext

/**
 * [JsonParser] on the app's Moshi.
 */
class MoshiJsonParser(private val moshi: Moshi = GlobalContext.get().get()) : JsonParser {
    override fun <T> fromJson(json: String, type: Class<T>): T? = moshi.adapter(type).fromJson(json)

    override fun parse(json: String, type: Type): Any? = moshi.adapter<Any>(type).fromJson(json)

    override fun <T> toJson(value: T?, type: Class<T>): String = moshi.adapter(type).toJson(value)
}
