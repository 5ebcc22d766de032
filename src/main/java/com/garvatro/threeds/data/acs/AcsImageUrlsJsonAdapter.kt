/*
 * Converts AcsImageUrls to and from a Gson JSON object that holds three string properties, one
 * each for medium, large and extraLarge. The two methods mirror each other: each looks up the same
 * three Application.DF keys in the same order, so a value round-trips only while both sides keep
 * matching keys.
 */
package com.garvatro.threeds.data.acs

import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.AcsImageUrls
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class AcsImageUrlsJsonAdapter :
    JsonDeserializer<AcsImageUrls>,
    JsonSerializer<AcsImageUrls> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AcsImageUrls {
        // asJsonObject throws if the element is not a JSON object, such as an array or a
        // primitive.
        val obj = json.asJsonObject
        // The safe call turns a missing key into a null field instead of an exception.
        val medium = obj.get(Application.DF(""))?.asString
        val large = obj.get(Application.DF(""))?.asString
        val extraLarge = obj.get(Application.DF(""))?.asString
        return AcsImageUrls(
            medium = medium,
            large = large,
            extraLarge = extraLarge
        )
    }

    override fun serialize(
        src: AcsImageUrls,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val acsImageUrls = JsonObject()
        // Gson's addProperty writes a null string as an explicit JSON null rather than leaving the
        // key out.
        acsImageUrls.addProperty(Application.DF(""), src.medium)
        acsImageUrls.addProperty(Application.DF(""), src.large)
        acsImageUrls.addProperty(Application.DF(""), src.extraLarge)
        return acsImageUrls
    }
}
