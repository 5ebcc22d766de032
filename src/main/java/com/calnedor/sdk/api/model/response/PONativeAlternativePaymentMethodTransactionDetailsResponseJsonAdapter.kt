/*
 * Reads and writes the response envelope, a JSON object whose single key, native_apm, holds the
 * transaction details. The inner object goes to whatever adapter Moshi supplies for
 * PONativeAlternativePaymentMethodTransactionDetails. So that adapter's rules, such as requiring
 * gateway and invoice, apply inside this one.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PONativeAlternativePaymentMethodTransactionDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PONativeAlternativePaymentMethodTransactionDetailsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("native_apm")

    private val nullablePONativeAlternativePaymentMethodTransactionDetailsAdapter:
        JsonAdapter<PONativeAlternativePaymentMethodTransactionDetails?> =
        moshi.adapter(
            PONativeAlternativePaymentMethodTransactionDetails::class.java,
            emptySet(), "nativeApm"
        )

    /**
     * native_apm is required. An absent key throws missingProperty after the object ends, and an
     * explicit null throws unexpectedNull. Other keys are skipped, so
     * {"status":"x","native_apm":{...}} reads only the second entry.
     */
    override fun fromJson(
        reader: JsonReader,
    ): PONativeAlternativePaymentMethodTransactionDetailsResponse {
        reader.beginObject()
        var nativeApm: PONativeAlternativePaymentMethodTransactionDetails? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> nativeApm = nullablePONativeAlternativePaymentMethodTransactionDetailsAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "nativeApm",
                    "native_apm", reader
                )
            }
        }

        reader.endObject()

        return PONativeAlternativePaymentMethodTransactionDetailsResponse(
            nativeApm = nativeApm ?: throw Util.missingProperty("nativeApm", "native_apm", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: PONativeAlternativePaymentMethodTransactionDetailsResponse?
    ) {
        // As in the other adapters, a null response is an error, not JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("native_apm")
        nullablePONativeAlternativePaymentMethodTransactionDetailsAdapter.toJson(
            writer,
            response.nativeApm,
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 80 is 21 characters for the prefix, 58 for the type name and 1 for the closing
        // parenthesis.
        val sb = StringBuilder(80)
        sb.append("GeneratedJsonAdapter(")
        sb.append("PONativeAlternativePaymentMethodTransactionDetailsResponse")
        sb.append(')')
        return sb.toString()
    }
}
