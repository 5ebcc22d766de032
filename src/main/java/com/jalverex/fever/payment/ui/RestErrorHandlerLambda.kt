/*
 * Handles a REST failure for a Klarna payment. It clears the in-progress flag and records the
 * failure with trackPaymentError on every call. For a Klarna general exception, it first posts a
 * generic error message and passes the exception to handleBookingError.
 */
package com.jalverex.fever.payment.ui

import com.jalverex.fever.R
import com.jalverex.fever.feature.checkout.klarna.presentation.exception.KlarnaException
import com.jalverex.network.exceptions.RestException
import app.payments.selection.PaymentSelection

internal class RestErrorHandlerLambda(
    private val repository: PaymentViewModel,
    private val klarna: PaymentSelection.Klarna
) : suspend (RestException?) -> Unit {
    override suspend fun invoke(exception: RestException?) {
        repository.purchaseInProgress = false
        if (exception is KlarnaException.KlarnaGeneralException) {
            val errorMessage = repository.resources.getString(R.string.generic__error__message)
            repository.postEffect(SummaryAction.ShowError(message = errorMessage))
            repository.handleBookingError(exception, klarna, errorMessage)
        }
        // A null exception is still tracked, with the type and description falling back to
        // defaults.
        val errorType = exception?.javaClass?.simpleName ?: ""
        val errorDescription = exception?.message ?: ""
        repository.trackPaymentError(klarna, errorType, errorDescription)
    }
}
