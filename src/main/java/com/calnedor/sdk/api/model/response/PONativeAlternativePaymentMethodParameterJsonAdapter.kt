/*
 * Maps one payment-method parameter between its snake_case JSON form and
 * PONativeAlternativePaymentMethodParameter. fromJson collects the six keys into nullable locals,
 * rejects explicit nulls for key, required, type and display_name, then builds the object and
 * raises missingProperty for any of those four that never appeared. length and available_values
 * may be absent or null. toJson writes all six keys under the same JSON names fromJson reads, so
 * its output can be read back by fromJson.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PONativeAlternativePaymentMethodParameterJsonAdapter(moshi: Moshi) :
    JsonAdapter<PONativeAlternativePaymentMethodParameter>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "length",
        "required",
        "type",
        "display_name",
        "available_values"
    )

    /**
     * One String adapter is shared by key, type and display_name, since all three hold strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * The boxed Integer type is used so that the adapter accepts JSON null and length can decode
     * to null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "length")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "required")

    private val availableValuesAdapter: JsonAdapter<List<PONativeAlternativePaymentMethodParameter.ParameterValue>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PONativeAlternativePaymentMethodParameter.ParameterValue::class.java),
            emptySet(),
            "availableValues"
        )

    override fun fromJson(reader: JsonReader): PONativeAlternativePaymentMethodParameter {
        var key: String? = null
        var length: Int? = null
        var required: Boolean? = null
        // Named rawType to match the model property, though the JSON key is "type"; error messages
        // below quote both names.
        var rawType: String? = null
        var displayName: String? = null
        var availableValues: List<PONativeAlternativePaymentMethodParameter.ParameterValue>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }

                // No null check: length stays null whether the key is absent or its value is null.
                1 -> length = integerAdapter.fromJson(reader)
                2 -> {
                    required = booleanAdapter.fromJson(reader)
                    if (required == null) {
                        throw Util.unexpectedNull("required", "required", reader)
                    }
                }

                3 -> {
                    rawType = stringAdapter.fromJson(reader)
                    if (rawType == null) {
                        throw Util.unexpectedNull("rawType", "type", reader)
                    }
                }

                4 -> {
                    displayName = stringAdapter.fromJson(reader)
                    if (displayName == null) {
                        throw Util.unexpectedNull(
                            "displayName",
                            "display_name",
                            reader
                        )
                    }
                }

                5 -> availableValues = availableValuesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"key":"k","required":true,"type":"text","display_name":"Name"} builds a
        // parameter with null length and null availableValues; dropping "type" from that input
        // instead throws missingProperty("rawType", "type") after endObject.
        return PONativeAlternativePaymentMethodParameter(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            length = length,
            required = required ?: throw Util.missingProperty("required", "required", reader),
            rawType = rawType ?: throw Util.missingProperty("rawType", "type", reader),
            displayName = displayName ?: throw Util.missingProperty("displayName", "display_name", reader),
            availableValues = availableValues
        )
    }

    /**
     * The parameter name differs from the other adapters, but the null rule is the same, including
     * the message text that mentions value_.
     */
    override fun toJson(writer: JsonWriter, parameter: PONativeAlternativePaymentMethodParameter?) {
        if (parameter == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, parameter.key)
        writer.name("length")
        // A null length or availableValues is handed to the adapter as-is; the writer's
        // serializeNulls setting decides whether the name is kept with null or dropped.
        integerAdapter.toJson(writer, parameter.length)
        writer.name("required")
        booleanAdapter.toJson(writer, parameter.required)
        writer.name("type")
        stringAdapter.toJson(writer, parameter.rawType)
        writer.name("display_name")
        stringAdapter.toJson(writer, parameter.displayName)
        writer.name("available_values")
        availableValuesAdapter.toJson(writer, parameter.availableValues)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(63)
            .append("GeneratedJsonAdapter(")
            .append("PONativeAlternativePaymentMethodParameter")
            .append(')')
            .toString()
    }
}
