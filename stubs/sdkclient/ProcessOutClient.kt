// Stand-in for the ProcessOut SDK's client (package sdkclient), which is not served. The payment
// provider's decision is not rebuilt: an invoice is authorized only once a test's own call
// (acceptInvoice, or acceptNextInvoice for the next one) has had the provider accept it, and then only through the 3-D Secure redirect
// that call gave it, which the client hands to the app's 3-D Secure service as the SDK does. Card
// tokenization needs the provider and fails. The gateway configurations and the alternative payment
// redirects are the provider's API and checkout page, at its fixed hosts unless [endpoint] (the
// DEBUG_PROCESSOUT_ENDPOINT preference) points them at this machine.
package sdkclient

import app.threeds.model.PO3DSRedirect

class ProcessOutClient(private val endpoint: String? = null) {
    /** The invoices the provider accepts, each with the 3-D Secure redirect it asks for (null: none). */
    internal val acceptedInvoices = mutableMapOf<String, PO3DSRedirect?>()

    /** Stands in for the provider's decision on an invoice: it accepts it, after [redirect] if given. */
    fun acceptInvoice(invoiceId: String, redirect: PO3DSRedirect? = null) {
        acceptedInvoices[invoiceId] = redirect
    }

    /** Whether the provider accepts the next invoice authorized, whatever its id (acceptNextInvoice). */
    internal var acceptNext = false

    /** Stands in for the provider's decision on the next invoice authorized: it accepts it, with no 3-D Secure redirect. */
    fun acceptNextInvoice() {
        acceptNext = true
    }

    fun threeDS(): ThreeDSClient = ThreeDSClient(this)

    fun cards(): CardsClient = CardsClient()

    fun payments(): PaymentsClient = PaymentsClient(endpoint ?: "https://checkout.calnedor.com/")

    fun gatewayConfigurations(): GatewayConfigurationsClient = GatewayConfigurationsClient(endpoint ?: "https://api.calnedor.com/")
}
