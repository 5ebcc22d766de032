// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// the details of a native alternative payment's transaction.
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonClass
import payment.alternative.TransactionStatus

@JsonClass(generateAdapter = true)
data class PONativeAlternativePaymentMethodTransactionDetails(
    val state: TransactionStatus?,
    val gateway: Gateway,
    val invoice: Invoice,
    val parameters: List<PONativeAlternativePaymentMethodParameter?>?,
) {
    @JsonClass(generateAdapter = true)
    data class Gateway(
        val displayName: String,
        val logoUrl: String,
        val customerActionMessage: String?,
        val customerActionImageUrl: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Invoice(
        val amount: String,
        val currencyCode: String,
    )
}
