/*
 * Maps the gateway JSON object to Gateway and back. display_name and logo_url are required, and
 * the two customer_action fields are optional. Two string adapters from Moshi are shared across
 * the fields: a non-null one for the required pair and a nullable one for the optional pair.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PONativeAlternativePaymentMethodTransactionDetails_GatewayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PONativeAlternativePaymentMethodTransactionDetails.Gateway>() {

    /**
     * Positions 0 to 3 match the when branches in fromJson, so the required fields are indices 0
     * and 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "display_name",
        "logo_url", "customer_action_message", "customer_action_image_url"
    )

    /**
     * Also used for logo_url, even though it is requested under the displayName name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "displayName"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "customerActionMessage"
        )

    /**
     * For {"display_name":"A","logo_url":null}, the logo_url branch throws unexpectedNull. If
     * logo_url is absent instead, reading finishes and missingProperty is thrown for logoUrl. The
     * optional fields stay null whether absent or null.
     */
    override fun fromJson(reader: JsonReader): PONativeAlternativePaymentMethodTransactionDetails.Gateway {
        reader.beginObject()
        var displayName: String? = null
        var logoUrl: String? = null
        var customerActionMessage: String? = null
        var customerActionImageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed together with their values, so the loop
                    // continues at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "displayName",
                    "display_name", reader
                )
                1 -> logoUrl =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "logoUrl",
                        "logo_url", reader
                    )
                2 -> customerActionMessage = nullableStringAdapter.fromJson(reader)
                3 -> customerActionImageUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PONativeAlternativePaymentMethodTransactionDetails.Gateway(
            displayName = displayName ?: throw Util.missingProperty(
                "displayName", "display_name",
                reader
            ),
            logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logo_url", reader),
            customerActionMessage = customerActionMessage,
            customerActionImageUrl = customerActionImageUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        gateway: PONativeAlternativePaymentMethodTransactionDetails.Gateway?
    ) {
        if (gateway == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The keys are written in the same order as options. The required pair goes through
        // stringAdapter, which expects non-null strings, and the optional pair goes through
        // nullableStringAdapter.
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, gateway.displayName)
        writer.name("logo_url")
        stringAdapter.toJson(writer, gateway.logoUrl)
        writer.name("customer_action_message")
        nullableStringAdapter.toJson(writer, gateway.customerActionMessage)
        writer.name("customer_action_image_url")
        nullableStringAdapter.toJson(writer, gateway.customerActionImageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 80 is 21 for the prefix, 58 for the qualified Gateway type name and 1 for the closing
        // parenthesis.
        val sb = StringBuilder(80)
        sb.append("GeneratedJsonAdapter(")
        sb.append("PONativeAlternativePaymentMethodTransactionDetails.Gateway")
        sb.append(')')
        return sb.toString()
    }
}
