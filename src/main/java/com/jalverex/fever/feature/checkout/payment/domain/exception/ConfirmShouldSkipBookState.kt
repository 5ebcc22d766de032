/*
 * A single shared marker that can be thrown as a controlled exception and also used as a checkout
 * payment state.
 */
package com.jalverex.fever.feature.checkout.payment.domain.exception

import purchase.PurchaseState as CheckoutPaymentState
import com.jalverex.network.exceptions.ControlledException

data object ConfirmShouldSkipBookState :
    ControlledException(Throwable("")), CheckoutPaymentState
