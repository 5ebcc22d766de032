/*
 * Converts the transaction-details JSON object, with keys state, gateway, invoice and parameters,
 * to and from PONativeAlternativePaymentMethodTransactionDetails. Each field is handled by its own
 * adapter, obtained from the Moshi instance at construction, so nested values go through whatever
 * adapters Moshi has for those types. fromJson collects values into locals while scanning the
 * object, then requires gateway and invoice before building the result.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import payment.alternative.TransactionStatus
import com.squareup.moshi.internal.Util

internal class PONativeAlternativePaymentMethodTransactionDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PONativeAlternativePaymentMethodTransactionDetails>() {

    /**
     * The index of each name is what the when branches in fromJson match on: 0 is state, 1
     * gateway, 2 invoice and 3 parameters. Reordering these strings without changing the branches
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("state", "gateway", "invoice", "parameters")

    private val nullableTransactionStatusAdapter: JsonAdapter<TransactionStatus?> =
        moshi.adapter(
            TransactionStatus::class.java,
            emptySet(), "state"
        )

    private val nullablePONativeAlternativePaymentMethodTransactionDetailsGatewayAdapter:
        JsonAdapter<PONativeAlternativePaymentMethodTransactionDetails.Gateway?> = moshi.adapter(
        PONativeAlternativePaymentMethodTransactionDetails.Gateway::class.java,
        emptySet(), "gateway"
    )

    private val nullablePONativeAlternativePaymentMethodTransactionDetailsInvoiceAdapter:
        JsonAdapter<PONativeAlternativePaymentMethodTransactionDetails.Invoice?> = moshi.adapter(
        PONativeAlternativePaymentMethodTransactionDetails.Invoice::class.java,
        emptySet(), "invoice"
    )

    private val nullableListOfNullablePONativeAlternativePaymentMethodParameterAdapter:
        JsonAdapter<List<PONativeAlternativePaymentMethodParameter?>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PONativeAlternativePaymentMethodParameter::class.java
        ), emptySet(), "parameters"
    )

    /**
     * Keys may come in any order, and if a key repeats, the later value overwrites the earlier
     * one. state and parameters stay null when missing or JSON null.
     */
    override fun fromJson(reader: JsonReader): PONativeAlternativePaymentMethodTransactionDetails {
        reader.beginObject()
        var state: TransactionStatus? = null
        var gateway: PONativeAlternativePaymentMethodTransactionDetails.Gateway? =
            null
        var invoice: PONativeAlternativePaymentMethodTransactionDetails.Invoice? =
            null
        var parameters: List<PONativeAlternativePaymentMethodParameter?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options. Both the name and its whole
                    // value, even a nested object or array, must be consumed so the loop resumes
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> state = nullableTransactionStatusAdapter.fromJson(reader)
                // An explicit "gateway": null fails here with unexpectedNull. This is distinct
                // from the missingProperty failure below, which happens when the key is absent.
                1 -> gateway = nullablePONativeAlternativePaymentMethodTransactionDetailsGatewayAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "gateway",
                    "gateway", reader
                )
                2 -> invoice = nullablePONativeAlternativePaymentMethodTransactionDetailsInvoiceAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "invoice",
                    "invoice", reader
                )
                3 -> parameters = nullableListOfNullablePONativeAlternativePaymentMethodParameterAdapter.fromJson(
                    reader
                )
            }
        }
        reader.endObject()
        // Missing required fields are caught only after the whole object is read. For example,
        // {"gateway":{...}} with no invoice key leaves invoice null, and missingProperty is thrown
        // for invoice.
        return PONativeAlternativePaymentMethodTransactionDetails(
            state = state,
            gateway = gateway ?: throw Util.missingProperty("gateway", "gateway", reader),
            invoice = invoice ?: throw Util.missingProperty("invoice", "invoice", reader),
            parameters = parameters
        )
    }

    override fun toJson(
        writer: JsonWriter,
        details: PONativeAlternativePaymentMethodTransactionDetails?
    ) {
        // A null value is rejected instead of being written as JSON null; wrapping this adapter
        // with nullSafe() gives the other behaviour.
        if (details == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        nullableTransactionStatusAdapter.toJson(writer, details.state)
        writer.name("gateway")
        nullablePONativeAlternativePaymentMethodTransactionDetailsGatewayAdapter.toJson(
            writer,
            details.gateway
        )
        writer.name("invoice")
        nullablePONativeAlternativePaymentMethodTransactionDetailsInvoiceAdapter.toJson(
            writer,
            details.invoice
        )
        writer.name("parameters")
        nullableListOfNullablePONativeAlternativePaymentMethodParameterAdapter.toJson(
            writer, details.parameters
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 72 is exactly the output length: 21 characters for "GeneratedJsonAdapter(", 50 for the
        // type name and 1 for the closing parenthesis.
        val sb = StringBuilder(72)
        sb.append("GeneratedJsonAdapter(")
        sb.append("PONativeAlternativePaymentMethodTransactionDetails")
        sb.append(')')
        return sb.toString()
    }
}
