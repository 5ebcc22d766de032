// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// the capture result of a native alternative payment, read by POCaptureResponseJsonAdapter.
package com.calnedor.sdk.api.model.response

import payment.alternative.TransactionStatus

data class PONativeAlternativePaymentMethodCapture(
    val state: TransactionStatus,
)
