// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served: what an
// ephemeral key provider hands the key back to.
package com.stripe.android

interface EphemeralKeyUpdateListener
