/*
 * Converts a ChallengeSelectInfo to and from a JSON object with exactly one property, where the
 * property name is the label and its string is the value. Serialization writes that single
 * property. Deserialization accepts at most one entry and returns null for an empty object.
 */
package com.garvatro.threeds.data.acs

import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.ChallengeSelectInfo2 as ChallengeSelectInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * [JsonSerializer]/[JsonDeserializer] for [ChallengeSelectInfo].
 */
class AcsChallengeSelectInfoJsonAdapter : JsonSerializer<Any>, JsonDeserializer<ChallengeSelectInfo> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChallengeSelectInfo? =
        with(json.asJsonObject) {
            // An object with two or more entries is rejected, and the count is appended to the
            // message: {"a":"1","b":"2"} fails with 2 appended.
            if (size() > 1) throw JsonParseException(Application.IdcilIvg("") + size())
            entrySet().firstOrNull()?.run {
                ChallengeSelectInfo(key, value.asString)
            }
        }

    override fun serialize(
        src: Any,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement = with(src as ChallengeSelectInfo) {
        JsonObject().apply {
            addProperty(label, value)
        }
    }
}
