/*
 * Maps the invoice JSON object, with required amount and currency_code string fields, to Invoice
 * and back. One non-null string adapter serves both fields, and any other keys are skipped while
 * reading.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PONativeAlternativePaymentMethodTransactionDetails_InvoiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PONativeAlternativePaymentMethodTransactionDetails.Invoice>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "currency_code"
    )

    /**
     * amount is kept as a String, so a value such as "10.50" keeps its exact text instead of
     * passing through a floating-point type. The same adapter also reads currency_code.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "amount"
        )

    /**
     * Both fields must be present and non-null. {"amount":"5.00"} ends the loop with currencyCode
     * null and throws missingProperty. {"amount":null,...} throws unexpectedNull as soon as that
     * value is read.
     */
    override fun fromJson(reader: JsonReader): PONativeAlternativePaymentMethodTransactionDetails.Invoice {
        reader.beginObject()
        var amount: String? = null
        var currencyCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount",
                        "amount", reader
                    )
                1 -> currencyCode =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currencyCode",
                        "currency_code", reader
                    )
            }
        }
        reader.endObject()
        return PONativeAlternativePaymentMethodTransactionDetails.Invoice(
            amount = amount ?: throw Util.missingProperty(
                "amount",
                "amount", reader
            ),
            currencyCode = currencyCode ?: throw Util.missingProperty(
                "currencyCode",
                "currency_code", reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        invoice: PONativeAlternativePaymentMethodTransactionDetails.Invoice?
    ) {
        // Writing a null Invoice throws instead of emitting JSON null; wrap the adapter with
        // nullSafe() when null must be written.
        if (invoice == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, invoice.amount)
        writer.name("currency_code")
        stringAdapter.toJson(writer, invoice.currencyCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 80 is 21 prefix characters, 58 for the qualified Invoice type name and 1 for the closing
        // parenthesis.
        val sb = StringBuilder(80)
        sb.append("GeneratedJsonAdapter(")
        sb.append("PONativeAlternativePaymentMethodTransactionDetails.Invoice")
        sb.append(')')
        return sb.toString()
    }
}
