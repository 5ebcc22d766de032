/*
 * Reads and writes PONativeAlternativePaymentMethod as a JSON object with keys "state",
 * "parameterDefinitions" and "parameterValues", delegating each value to an adapter taken from the
 * Moshi instance at construction. Only state is mandatory: fromJson fails if it is missing or
 * null, while the other two default to null. toJson always emits all three names in that fixed
 * order.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import payment.alternative.TransactionStatus

class PONativeAlternativePaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<PONativeAlternativePaymentMethod>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state", "parameterDefinitions",
        "parameterValues")

    private val stateAdapter: JsonAdapter<TransactionStatus> =
        moshi.adapter(TransactionStatus::class.java, emptySet(), "state")

    private val parameterDefinitionsAdapter: JsonAdapter<List<PONativeAlternativePaymentMethodParameter>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PONativeAlternativePaymentMethodParameter::class.java),
        emptySet(), "parameterDefinitions")

    private val parameterValuesAdapter: JsonAdapter<PONativeAlternativePaymentMethodParameterValues?> =
        moshi.adapter(PONativeAlternativePaymentMethodParameterValues::class.java, emptySet(), "parameterValues")


    override fun fromJson(reader: JsonReader): PONativeAlternativePaymentMethod {
        // Locals start as null so that an absent key can be detected after the loop; a repeated
        // key overwrites the earlier value.
        var state: TransactionStatus? = null
        var parameterDefinitions: List<PONativeAlternativePaymentMethodParameter>? = null
        var parameterValues: PONativeAlternativePaymentMethodParameterValues? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    state = stateAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, with an error naming both the
                    // property and the JSON key at the reader's current path.
                    if (state == null) {
                        throw Util.unexpectedNull("state",
                            "state", reader)
                    }
                }
                1 -> parameterDefinitions = parameterDefinitionsAdapter.fromJson(reader)
                2 -> parameterValues = parameterValuesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing state is detected only after the whole object has been consumed, e.g.
        // {"parameterValues":{}} is read fully and then missingProperty is thrown for state.
        return PONativeAlternativePaymentMethod(state ?: throw Util.missingProperty("state", "state", reader),
            parameterDefinitions, parameterValues)
    }

    override fun toJson(writer: JsonWriter, value_: PONativeAlternativePaymentMethod?) {
        // Null top-level values are rejected rather than written; a caller that needs null output
        // must use the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("parameterDefinitions")
        parameterDefinitionsAdapter.toJson(writer, value_.parameterDefinitions)
        writer.name("parameterValues")
        parameterValuesAdapter.toJson(writer, value_.parameterValues)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(54)
            .append("GeneratedJsonAdapter(")
            .append("PONativeAlternativePaymentMethod")
            .append(')')
            .toString()
    }
}
