/*
 * Turns a Stripe intent whose confirmation failed into a RestException whose cause message records
 * the intent's status and next action type.
 */
package com.jalverex.fever.feature.checkout.stripe.data.exception

import com.jalverex.network.exceptions.RestException
import com.stripe.android.model.StripeIntent

class StripePaymentConfirmationException(
    intent: StripeIntent
) : RestException(
    cause = Throwable(
        "The payment confirmation failed "
            + "with stripe intent status: ${intent.status} "
            + "and with next action: ${intent.nextActionType}"
    )
)
