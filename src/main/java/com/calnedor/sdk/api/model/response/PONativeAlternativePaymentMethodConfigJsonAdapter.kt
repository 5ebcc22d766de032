/*
 * Converts between a JSON object and PONativeAlternativePaymentMethodConfig, whose only mapped key
 * is "parameters". fromJson walks the object's names, hands the "parameters" value to a list
 * adapter taken from the Moshi instance, and skips every other name; toJson writes that single key
 * back through the same list adapter.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PONativeAlternativePaymentMethodConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<PONativeAlternativePaymentMethodConfig>() {

    /**
     * selectName returns 0 for "parameters"; any name not in this set yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parameters")

    private val parametersAdapter: JsonAdapter<List<PONativeAlternativePaymentMethodParameter>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PONativeAlternativePaymentMethodParameter::class.java),
        emptySet(),
        "parameters"
    )

    override fun fromJson(reader: JsonReader): PONativeAlternativePaymentMethodConfig {
        // Stays null when the key is absent, so {} decodes to a config with null parameters; if
        // the key repeats, the last value wins.
        var parameters: List<PONativeAlternativePaymentMethodParameter>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> parameters = parametersAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PONativeAlternativePaymentMethodConfig(parameters)
    }

    override fun toJson(writer: JsonWriter, value_: PONativeAlternativePaymentMethodConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parameters")
        // A null list is passed on as-is; the writer's serializeNulls setting decides whether it
        // appears as "parameters":null or is dropped.
        parametersAdapter.toJson(writer, value_.parameters)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(60)
            .append("GeneratedJsonAdapter(")
            .append("PONativeAlternativePaymentMethodConfig")
            .append(')')
            .toString()
    }
}
