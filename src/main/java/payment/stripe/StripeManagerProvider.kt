/*
 * Holds a BookRequestFactory set by install, which must run before the factory is read or lateinit
 * throws, and a KlarnaResolver created on first access.
 */
package payment.stripe

import booking.BookRequestFactory
import klarna.presentation.KlarnaResolver

class StripeManagerProvider : StripeManagerAccess {

    lateinit var stripeManagerFactory: BookRequestFactory

    val config: KlarnaResolver by lazy {
        KlarnaResolver()
    }

    fun install(stripeManagerFactory: BookRequestFactory) {
        this.stripeManagerFactory = stripeManagerFactory
    }
}
