/*
 * Caches BraintreePaymentHandler instances by ClientTokenParams. On a miss it builds one that uses
 * all the default dependencies.
 */
package app.checkout.braintree

import app.payment.tokenization.ClientTokenParams
import app.support.LruCache

class BraintreePaymentHandlerFactory {
    private val handlers = LruCache<ClientTokenParams, BraintreePaymentHandler>(CACHE_SIZE) { BraintreePaymentHandler(it) }

    fun get(params: ClientTokenParams) = handlers.getOrCreate(params)

    companion object {
        private const val CACHE_SIZE = 1
    }
}
