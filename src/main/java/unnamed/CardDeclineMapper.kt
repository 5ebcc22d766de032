/*
 * Sorts a declined Stripe card payment into one of the FeverCardPaymentError subtypes by its
 * decline code. StripeExceptionMapper calls mapDecline only when the exception's code is
 * "card_declined", and mapDecline hands straight off to mapDeclineCode. Two codes are matched by
 * exact string first. Any other code is then tested against the CardErrorCodes decline-code sets
 * in a fixed order, falling back to GenericErrorCard. The caller's message and the decline code
 * are copied into whichever subtype is chosen.
 */
package unnamed

import com.jalverex.fever.feature.checkout.payment.domain.exception.FeverCardPaymentError
import com.stripe.android.exception.CardException
import paymentcodes.CardErrorCodes

internal fun mapDecline(
    cause: CardException,
    errorMessage: String,
): FeverCardPaymentError {
    return mapDeclineCode(cause, errorMessage)
}

private fun mapDeclineCode(
    cause: CardException,
    errorMessage: String,
): FeverCardPaymentError {
    // A null decline code becomes "Unknown error code". That string still runs through every check
    // below, so it normally ends in GenericErrorCard carrying that text.
    val declineCode = cause.declineCode ?: "Unknown error code"
    return when {
        // The exact matches are tested before any set, so they win even if a set below also lists
        // the same code.
        declineCode == "expired_card" -> {
            FeverCardPaymentError.ExpiredCard(errorMessage, declineCode)
        }
        declineCode == "invalid_postal_code" -> {
            FeverCardPaymentError.InvalidPostalCode(errorMessage, declineCode)
        }
        else -> {
            when {
                // The first set that contains the code wins. A code listed in both the not-allowed
                // and insufficient-funds sets maps to NotAllowed.
                CardErrorCodes.notAllowedDeclineCodes.contains(declineCode) -> {
                    FeverCardPaymentError.NotAllowed(errorMessage, declineCode)
                }
                CardErrorCodes.insufficientFundsDeclineCodes.contains(declineCode) -> {
                    FeverCardPaymentError.InsufficientFunds(errorMessage, declineCode)
                }
                CardErrorCodes.invalidCvcDeclineCodes.contains(declineCode) -> {
                    FeverCardPaymentError.InvalidCvc(errorMessage, declineCode)
                }
                CardErrorCodes.wrongDetailsDeclineCodes.contains(declineCode) -> {
                    FeverCardPaymentError.WrongDetails(errorMessage, declineCode)
                }
                CardErrorCodes.invalidExpirationDateDeclineCodes.contains(declineCode) -> {
                    FeverCardPaymentError.InvalidExpirationDate(errorMessage, declineCode)
                }
                CardErrorCodes.invalidCardNumberDeclineCodes.contains(declineCode) -> {
                    FeverCardPaymentError.InvalidCardNumber(errorMessage, declineCode)
                }
                else -> FeverCardPaymentError.GenericErrorCard(errorMessage, declineCode)
            }
        }
    }
}
