// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// values that the gateway sends back for a native alternative payment.
package com.calnedor.sdk.api.model.response

class PONativeAlternativePaymentMethodParameterValues
