// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served: the customer
// session asks its key provider for a key at once, with the SDK's API version, as the SDK does.
package com.stripe.android

import android.content.Context

class CustomerSession private constructor(private val keyProvider: EphemeralKeyProvider) {
    companion object {
        /** The Stripe API version this SDK speaks. */
        const val API_VERSION = "2020-03-02"

        private var instance: CustomerSession? = null

        fun initCustomerSession(context: Context, ephemeralKeyProvider: EphemeralKeyProvider) {
            instance = CustomerSession(ephemeralKeyProvider).also {
                it.keyProvider.createEphemeralKey(API_VERSION, object : EphemeralKeyUpdateListener {})
            }
        }
    }
}
