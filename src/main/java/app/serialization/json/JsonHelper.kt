@file:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)

package app.serialization.json

import androidx.annotation.RestrictTo
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * Shared [Json] instance used to encode objects.
 */
private val JSON = Json {
    // Three boolean builder options, all enabled.
    f(true)
    // Every caller of encodeToJsonString shares these options, so changing one changes all encoded
    // output.
    g(true)
    e(true)
}

/**
 * Encode the given object using the [JSON].
 */
fun <T> encodeToJsonString(serializer: SerializationStrategy<T>, value: T): String = JSON.encodeToString(serializer, value)
