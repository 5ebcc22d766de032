/*
 * Reacts to a voucher token failure. It posts the token-error message as an effect, then passes
 * the exception, with no payment selection, to handleBookingError.
 */
package com.jalverex.fever.payment.ui

import com.jalverex.fever.R
import com.jalverex.network.exceptions.RestException

internal class VoucherTokenErrorLambda(private val repository: PaymentViewModel) :
    (RestException?) -> Unit {
    override fun invoke(exception: RestException?) {
        val errorMessage = repository.resources.getString(R.string.summary_screen__apply_voucher__token_error)
        repository.postEffect(SummaryAction.ShowErrorMessage(errorMessage))
        repository.handleBookingError(exception, null, errorMessage)
    }
}
