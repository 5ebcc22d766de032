/*
 * Sorts payment method statuses into loaded, not-loaded and failed lists of "gateway-id" strings
 * for a methods-view event.
 */
package analytics6

import app.booking.model.BookingInfo
import app.payment.tokenization.PaymentMethodStatus
import app.payment.tokenization.PaymentMethodsStatuses

/**
 * Each entry is the gateway's runtime class simple name in lowercase, a dash, then the method id,
 * e.g. class FooGateway with id 3 gives "foogateway-3"; statuses of any other subtype appear in no
 * list.
 */
internal fun PaymentMethodsStatuses.toPaymentMethodsStatus(bookingInfo: BookingInfo): CheckoutEvent2.PurchaseMethodsView {
    val loadedMethods = statusList.filterIsInstance<PaymentMethodStatus.SupportedStatus>()
        .map { "${it.gateway::class.java.simpleName.lowercase()}-${it.paymentMethodType.id}" }
    val notLoadedMethods = statusList.filterIsInstance<PaymentMethodStatus.Unsupported>()
        .map { "${it.gateway::class.java.simpleName.lowercase()}-${it.paymentMethodType.id}" }
    val failedMethods = statusList.filterIsInstance<PaymentMethodStatus.Error>()
        .map { "${it.gateway::class.java.simpleName.lowercase()}-${it.paymentMethodType.id}" }
    return CheckoutEvent2.PurchaseMethodsView(loadedMethods, notLoadedMethods, failedMethods, bookingInfo)
}
