// Stand-in for the ProcessOut SDK's alternative payment redirect request (package sdkrequest),
// which is not served.
package sdkrequest

data class PaymentRedirectRequest(
    val invoiceId: String,
    val gatewayConfigurationId: String,
    val data: Map<String, String>,
)
