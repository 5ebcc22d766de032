/*
 * Converts a POCaptureResponse to and from a JSON object whose only recognised key is
 * "native_apm". The nested capture object is handled by an adapter for
 * PONativeAlternativePaymentMethodCapture, which is resolved from Moshi at construction. fromJson
 * skips any other keys and throws if "native_apm" is null or absent. toJson writes that single key
 * back.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class POCaptureResponseJsonAdapter(moshi: Moshi) : JsonAdapter<POCaptureResponse>() {
    /**
     * Index 0 matches "native_apm"; any other name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("native_apm")

    private val nativeApmAdapter: JsonAdapter<PONativeAlternativePaymentMethodCapture> =
        moshi.adapter<PONativeAlternativePaymentMethodCapture>(PONativeAlternativePaymentMethodCapture::class.java,
            emptySet(), "nativeApm")

    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("POCaptureResponse").append(')')
        }

    public override fun fromJson(reader: JsonReader): POCaptureResponse {
        var nativeApm: PONativeAlternativePaymentMethodCapture? = null
        reader.beginObject()
        while (reader.hasNext()) {
            @Suppress("NON_EXHAUSTIVE_WHEN")
            when (reader.selectName(options)) {
                // Parsing of the nested object is left to nativeApmAdapter; a JSON null there
                // throws instead of producing a null field.
                0 -> nativeApm = nativeApmAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nativeApm", "native_apm",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key was never seen, missingProperty throws, naming both the Kotlin property and
        // the JSON key.
        return POCaptureResponse(
            nativeApm = nativeApm ?: throw Util.missingProperty("nativeApm", "native_apm", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: POCaptureResponse?) {
        // Null input throws; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("native_apm")
        nativeApmAdapter.toJson(writer, value_.nativeApm)
        writer.endObject()
    }
}
