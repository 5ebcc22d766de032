/*
 * Converts any Exception from a Stripe card payment into a FeverCardPaymentError. Exceptions other
 * than CardException become GenericErrorCard with "Unknown error code". For a CardException, a few
 * codes are matched exactly. The code "card_declined" is passed to mapDecline, which classifies it
 * by the decline code instead. All remaining codes are tested against the CardErrorCodes
 * error-code sets in order. Unlike FeverCardPaymentErrorMapper, the final fallback keeps the real
 * code.
 */
package unnamed

import com.jalverex.fever.feature.checkout.payment.domain.exception.FeverCardPaymentError
import com.stripe.android.exception.CardException
import paymentcodes.CardErrorCodes

object StripeExceptionMapper {
    fun Exception.toPaymentError(): FeverCardPaymentError {
        // A null message becomes an empty string, so no subtype is built with a null message.
        val errorMessage = this.message ?: ""

        if (this !is CardException) {
            return FeverCardPaymentError.GenericErrorCard(errorMessage, "Unknown error code")
        }

        // A null code becomes "Unknown error code". That string then falls through every check to
        // GenericErrorCard, unless one of the sets contains it.
        val errorCode = this.code ?: "Unknown error code"
        return when {
            // For a general decline, the finer category comes from the exception's decline code,
            // not from "card_declined".
            errorCode == "card_declined" -> mapDecline(this, errorMessage)
            errorCode == "expired_card" -> FeverCardPaymentError.ExpiredCard(
                errorMessage,
                errorCode
            )
            errorCode == "insufficient_funds" -> FeverCardPaymentError.InsufficientFunds(
                errorMessage,
                errorCode
            )
            // Among the mappers here, this is the only branch that yields AuthenticationFailure.
            errorCode == "payment_intent_authentication_failure" -> FeverCardPaymentError.AuthenticationFailure(
                errorMessage,
                errorCode
            )
            else -> {
                when {
                    // The sets are tried top to bottom. A code listed in both the expiration-date
                    // and card-number sets maps to InvalidExpirationDate.
                    CardErrorCodes.invalidExpirationDateErrorCodes
                        .contains(errorCode) -> FeverCardPaymentError.InvalidExpirationDate(
                        errorMessage,
                        errorCode
                    )
                    CardErrorCodes.invalidCardNumberErrorCodes
                        .contains(errorCode) -> FeverCardPaymentError.InvalidCardNumber(
                        errorMessage,
                        errorCode
                    )
                    CardErrorCodes.invalidPostalCodeErrorCodes
                        .contains(errorCode) -> FeverCardPaymentError.InvalidPostalCode(
                        errorMessage,
                        errorCode
                    )
                    CardErrorCodes.invalidCvcErrorCodes
                        .contains(errorCode) -> FeverCardPaymentError.InvalidCvc(
                        errorMessage,
                        errorCode
                    )
                    CardErrorCodes.notAllowedErrorCodes
                        .contains(errorCode) -> FeverCardPaymentError.NotAllowed(
                        errorMessage,
                        errorCode
                    )
                    else -> FeverCardPaymentError.GenericErrorCard(errorMessage, errorCode)
                }
            }
        }
    }
}
