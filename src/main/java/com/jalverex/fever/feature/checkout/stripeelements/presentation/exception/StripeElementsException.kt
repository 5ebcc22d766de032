package com.jalverex.fever.feature.checkout.stripeelements.presentation.exception

import com.jalverex.network.exceptions.RestException

/** A failed confirmation of a Stripe payment element's payment intent. */
sealed class StripeElementsException(error: String) : RestException(Throwable(error)) {
    class StripeElementsGeneralException(msg: String?) : StripeElementsException("Stripe elements error: $msg")
}
