/*
 * Gives Moshi a fallback reader that turns any value it is handed into UnknownDTO, which toEntity
 * later drops. Writing produces no output.
 */
package com.jalverex.fever.data.model.purchase_flow.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

/** Skips the current JSON value and maps it to [PriceBreakdownDTO.UnknownDTO]. */
class PriceBreakdownDefaultAdapter : JsonAdapter<Any>() {

    override fun toJson(writer: JsonWriter, value: Any?) = Unit

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Any {
        // Skipping first moves the reader past the whole value, nested content included, so the
        // next element starts in the right place.
        reader.skipValue()
        return PriceBreakdownDTO.UnknownDTO
    }

}
