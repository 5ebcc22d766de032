// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// a native alternative payment's state and the parameters it asks for.
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonClass
import payment.alternative.TransactionStatus

@JsonClass(generateAdapter = true)
data class PONativeAlternativePaymentMethod(
    val state: TransactionStatus,
    val parameterDefinitions: List<PONativeAlternativePaymentMethodParameter>?,
    val parameterValues: PONativeAlternativePaymentMethodParameterValues?,
)
