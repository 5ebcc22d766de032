/*
 * Signals a missing Stripe publishable key as an IllegalArgumentException.
 */
package com.jalverex.fever.feature.checkout.stripe.data.exception

class StripeNoPublishableKeyException : IllegalArgumentException("Missing Stripe publishable key")
