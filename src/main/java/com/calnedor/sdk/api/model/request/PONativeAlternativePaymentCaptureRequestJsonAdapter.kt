/*
 * Converts a PONativeAlternativePaymentCaptureRequest to and from a JSON object that has one key,
 * "source", which holds the gatewayConfigurationId property. fromJson reads the object's keys,
 * stores the string for "source", skips every other key, and throws if "source" is null or absent.
 * toJson writes the same single key back, so the JSON name and the property name differ only in
 * this adapter.
 */
package com.calnedor.sdk.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PONativeAlternativePaymentCaptureRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PONativeAlternativePaymentCaptureRequest>() {
    /**
     * selectName returns 0 when the next name is "source" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source")

    /**
     * The name passed here only labels the property in errors raised while the adapter is being
     * resolved.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "gatewayConfigurationId")

    public override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("PONativeAlternativePaymentCaptureRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): PONativeAlternativePaymentCaptureRequest {
        var gatewayConfigurationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            @Suppress("NON_EXHAUSTIVE_WHEN")
            when (reader.selectName(options)) {
                // An explicit JSON null for "source" throws here instead of leaving the variable
                // null, because the property is non-nullable.
                0 -> gatewayConfigurationId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("gatewayConfigurationId", "source", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed so the reader moves past the whole unknown entry, not
                    // just its name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "source" appears more than once, the last value wins; if it never appears,
        // missingProperty throws.
        return PONativeAlternativePaymentCaptureRequest(
            gatewayConfigurationId = gatewayConfigurationId ?: throw Util.missingProperty("gatewayConfigurationId",
                "source", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PONativeAlternativePaymentCaptureRequest?): Unit {
        // Null values are rejected here, so callers who need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        stringAdapter.toJson(writer, value_.gatewayConfigurationId)
        writer.endObject()
    }
}
