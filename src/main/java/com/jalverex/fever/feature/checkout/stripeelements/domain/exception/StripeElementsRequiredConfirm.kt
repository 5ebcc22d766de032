package com.jalverex.fever.feature.checkout.stripeelements.domain.exception

import com.jalverex.fever.feature.checkout.stripe.data.model.StripePaymentToken
import com.jalverex.network.exceptions.ControlledException

/** A Stripe payment element booking waits for the buyer to confirm the payment intent made for the cart. */
class StripeElementsRequiredConfirm(val paymentIntent: StripePaymentToken) : ControlledException(null)
