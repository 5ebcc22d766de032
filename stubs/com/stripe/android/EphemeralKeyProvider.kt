// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served: the app's
// source of customer ephemeral keys, asked with the SDK's API version.
package com.stripe.android

fun interface EphemeralKeyProvider {
    fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener)
}
