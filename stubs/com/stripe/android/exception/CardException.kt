// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served: the
// provider's refusal of a card, with its error and decline codes.
package com.stripe.android.exception

class CardException(message: String?, val code: String?, val declineCode: String?) : Exception(message)
