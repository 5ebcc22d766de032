/*
 * Builds the error from the view model's payment error description and passes the failure details
 * to the purchase-step tracker before it emits the result.
 */
package com.jalverex.fever.payment.ui.addpaymentmethod

import com.jalverex.network.exceptions.RestException

// Tracks the failure and emits a must-go-back error result.
internal class ErrorHandler(
    private val viewModel: AddPaymentMethodViewModel
) : suspend (RestException?) -> Unit {

    override suspend fun invoke(restException: RestException?) {
        val result = AddPaymentMethodViewModel.AddPaymentMethodEvent.ErrorResult.MustGoBackError(
            viewModel.getPaymentErrorDescription()
        )
        viewModel.checkoutTrackingManager.trackPurchaseStep(
            bookingInfo = viewModel.bookingInfo,
            null,
            result.errorMessage,
            restException?.error?.statusCode?.toString(),
            restException?.error?.message ?: restException?.message,
            restException?.javaClass?.simpleName
        )
        viewModel.resultEvents.emit(result)
    }
}
