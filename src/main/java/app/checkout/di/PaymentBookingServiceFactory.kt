/*
 * Supplies a new PaymentBookingService on each call and needs neither a scope nor parameters.
 */
package app.checkout.di

import checkout.payment.PaymentBookingService

internal object PaymentBookingServiceFactory : () -> PaymentBookingService {

    override operator fun invoke(): PaymentBookingService {
        return PaymentBookingService()
    }
}
