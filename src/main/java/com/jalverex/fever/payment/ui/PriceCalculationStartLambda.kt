/*
 * Books with the given payment method. It sets the in-progress flag, reads the payable total,
 * booking info and voucher code, and calls createBooking. A success goes to onBookResultSuccess,
 * and an error goes to handleBookingResult with the same price.
 */
package com.jalverex.fever.payment.ui

import checkout2.BookResult
import app.payment.tokenization.PaymentMethod
import app.network.result.Result

internal class PriceCalculationStartLambda(private val repository: PaymentViewModel) :
    suspend (PaymentMethod) -> Unit {
    override suspend fun invoke(paymentMethod: PaymentMethod) {
        repository.purchaseInProgress = true
        val priceCalculator = repository.priceCalculator
        val price = priceCalculator.payableTotal
        val bookingInfo = repository.bookingInfo
        val finalVoucherCode = repository.voucherCode
        val result = repository.createBooking(bookingInfo, paymentMethod, price, finalVoucherCode)
        if (result is Result.Success<*>) {
            // The cast requires a successful result to wrap a BookResult; any other payload throws
            // ClassCastException.
            repository.onBookResultSuccess(result.unwrap() as BookResult, paymentMethod)
        } else if (result is Result.Error<*>) {
            repository.handleBookingResult(result, paymentMethod, price)
        }
    }
}
