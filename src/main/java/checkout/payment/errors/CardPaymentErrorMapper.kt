/*
 * Maps each card-payment domain error to the PurchaseError the purchase UI displays. Because the
 * when is an expression with no else branch, it must cover every subtype. Adding a new
 * FeverCardPaymentError subtype therefore fails to compile until it is mapped here. Most cases map
 * to the same-named PurchaseError, with the exceptions noted inline.
 */
package checkout.payment.errors

import com.jalverex.fever.feature.checkout.payment.domain.exception.FeverCardPaymentError
import ui.price.PurchaseError

fun FeverCardPaymentError.toErrorType(): PurchaseError {
    return when (this) {
        is FeverCardPaymentError.GenericErrorCard -> {
            // A generic card error maps to Generic, which is a different error from the
            // GenericFallback used for wrong details.
            PurchaseError.Generic
        }
        is FeverCardPaymentError.NotAllowed -> {
            PurchaseError.NotAllowed
        }
        is FeverCardPaymentError.InsufficientFunds -> {
            PurchaseError.InsufficientFunds
        }
        is FeverCardPaymentError.WrongDetails -> {
            // Wrong card details have no dedicated PurchaseError and fall back to the generic
            // fallback error.
            PurchaseError.GenericFallback
        }
        is FeverCardPaymentError.AuthenticationFailure -> {
            PurchaseError.AuthenticationFailure
        }
        is FeverCardPaymentError.ExpiredCard -> {
            PurchaseError.ExpiredCard
        }
        is FeverCardPaymentError.InvalidCardNumber -> {
            PurchaseError.InvalidCardNumber
        }
        is FeverCardPaymentError.InvalidCvc -> {
            PurchaseError.InvalidCvc
        }
        is FeverCardPaymentError.InvalidExpirationDate -> {
            PurchaseError.InvalidExpirationDate
        }
        is FeverCardPaymentError.InvalidPostalCode -> {
            PurchaseError.InvalidPostalCode
        }
    }
}
