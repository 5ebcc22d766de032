// Stand-in for the adapter Moshi's code generator (moshi-kotlin-codegen, not run in this build) stands for with LoyaltyType's @JsonClass(generateAdapter = true); without it Moshi refuses every type that holds a LoyaltyType.
package com.jalverex.fever.data.city.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** Reads and writes each constant under its @Json name. */
class LoyaltyTypeJsonAdapter : JsonAdapter<LoyaltyType>() {
    private val names = LoyaltyType.entries.associateBy {
        LoyaltyType::class.java.getField(it.name).getAnnotation(Json::class.java)?.name ?: it.name
    }

    override fun fromJson(reader: JsonReader): LoyaltyType? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull()
        else reader.nextString().let { names[it] ?: throw JsonDataException("Unknown loyalty type $it at ${reader.path}") }

    override fun toJson(writer: JsonWriter, value: LoyaltyType?) {
        writer.value(names.entries.firstOrNull { it.value == value }?.key)
    }
}
