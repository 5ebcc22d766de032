/*
 * Holds an invoice, gateway configuration and string-keyed parameter map.
 */
package belbevan

data class PONativeAlternativePaymentMethodRequest(
    val invoiceId: String,
    val gatewayConfigurationId: String,
    val parameters: Map<String, String>,
)
