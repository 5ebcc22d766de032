package com.jalverex.fever.feature.checkout.braintree.domain.exception

import purchase.PurchaseState as CheckoutState
import com.jalverex.network.exceptions.FeverError
import com.jalverex.network.exceptions.RestException

/** Base class for states related to purchases made with the PayPal payment method. */
sealed class PayPalPurchaseState(
    paymentError: FeverError? = null,
) : RestException(null, paymentError), CheckoutState {

    /** Indicates that adding a PayPal account is required. */
    data object AddAccountRequired : PayPalPurchaseState()
}
