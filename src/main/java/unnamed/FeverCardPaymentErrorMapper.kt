/*
 * Turns a failed API result into a FeverCardPaymentError. It looks up which DeclineCodes group
 * lists the result's error code and maps the group's key to the matching subtype. The message
 * defaults to empty when absent. An error code found in no group becomes GenericErrorCard, and its
 * real code is replaced with "Unknown error code".
 */
package unnamed

import result.ApiResult
import api.errorCodeOf
import com.jalverex.fever.feature.checkout.payment.domain.exception.FeverCardPaymentError
import app.payment.declinecodes.DeclineCodes

object FeverCardPaymentErrorMapper {

    /**
     * The extension is a member of the object, so callers need the object in scope, for example
     * through an import of the member or a with block.
     */
    fun ApiResult.DeepLinkListener.toPaymentError(): FeverCardPaymentError {
        val errorMessage = this.errorMessage ?: ""
        val errorCode = errorCodeOf(this.error)

        // Group whose list of codes contains this error code
        val errorType = DeclineCodes.codeGroups.entries.firstOrNull {
            // firstOrNull stops at the first matching entry. If a code sits in several groups, the
            // map's iteration order decides the result.
            errorCode in it.value
        }

        // A matched "generic_error" group keeps the real error code. An unmatched code lands in
        // else, which also yields GenericErrorCard but with "Unknown error code".
        return when (errorType?.key) {
            "invalid_postal_code" -> FeverCardPaymentError.InvalidPostalCode(
                errorMessage,
                errorCode
            )
            "invalid_expiration_date" -> FeverCardPaymentError.InvalidExpirationDate(
                errorMessage,
                errorCode
            )
            "invalid_cvc" -> FeverCardPaymentError.InvalidCvc(
                errorMessage,
                errorCode
            )
            "generic_error" -> FeverCardPaymentError.GenericErrorCard(
                errorMessage,
                errorCode
            )
            "invalid_card_number" -> FeverCardPaymentError.InvalidCardNumber(
                errorMessage,
                errorCode
            )
            "expired_card" -> FeverCardPaymentError.ExpiredCard(
                errorMessage,
                errorCode
            )
            "wrong_details" -> FeverCardPaymentError.WrongDetails(
                errorMessage,
                errorCode
            )
            "insufficient_funds" -> FeverCardPaymentError.InsufficientFunds(
                errorMessage,
                errorCode
            )
            "not_allowed" -> FeverCardPaymentError.NotAllowed(
                errorMessage,
                errorCode
            )
            else -> FeverCardPaymentError.GenericErrorCard(errorMessage, "Unknown error code")
        }
    }
}
