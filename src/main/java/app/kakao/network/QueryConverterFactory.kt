/*
 * Retrofit string converter factory for query, path and field values. It picks a conversion from
 * the parameter type and its annotations. Branches are tested in order, so String is matched
 * before the JSON fallback.
 */
package app.kakao.network

import app.annotations.FieldAndParameterMarker
import app.annotations.ParameterMarker
import app.kakao.common.JsonParser2
import app.kakao.common.MapJsonSerializer
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Date

class QueryConverterFactory : Converter.Factory() {
    override fun stringConverter(
        type: Type?,
        annotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): Converter<*, String>? = when {
        // Identity conversion
        type == String::class.java -> null

        // Enum
        type is Class<*> && type.isEnum ->
            Converter<Enum<*>, String> { value ->
                val json = JsonParser2.toJson(value)
                // Drops the first and last characters of the JSON text. For example, the JSON text
                // "RED" written with its quotes becomes RED.
                json.substring(1, json.length - 1)
            }

        // ParameterMarker Date
        type == Date::class.java && annotations != null &&
            annotations.filterIsInstance<ParameterMarker>().firstOrNull() != null ->
            Converter<Date, String> { value -> value.time.div(1000).toString() }

        // FieldAndParameterMarker Map
        type is ParameterizedType &&
            type.rawType == Map::class.java &&
            annotations != null &&
            annotations.filterIsInstance<FieldAndParameterMarker>().firstOrNull() != null ->
            Converter<Map<*, *>, String> { value -> MapJsonSerializer.serialize(value) }

        else -> Converter<Any, String> { value -> JsonParser2.toJson(value) }
    }
}
