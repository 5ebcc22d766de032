/*
 * Books with the given payment method. It reads the payable total and then marks a purchase in
 * progress. It creates the booking from the repository's booking info and voucher code, then
 * routes a success or error result to its handler.
 */
package com.jalverex.fever.payment.ui

import checkout2.BookResult
import app.payment.tokenization.PaymentMethod
import app.network.result.Result

internal class PriceCalculationRetryLambda(private val repository: PaymentViewModel) :
    suspend (PaymentMethod) -> Unit {
    override suspend fun invoke(paymentMethod: PaymentMethod) {
        val priceCalculator = repository.priceCalculator
        // This price is the one sent to createBooking and, on error, to handleBookingResult.
        val price = priceCalculator.payableTotal
        repository.purchaseInProgress = true
        val bookingInfo = repository.bookingInfo
        val finalVoucherCode = repository.voucherCode
        val result = repository.createBooking(bookingInfo, paymentMethod, price, finalVoucherCode)
        if (result is Result.Success<*>) {
            repository.onBookResultSuccess(result.unwrap() as BookResult, paymentMethod)
        } else if (result is Result.Error<*>) {
            repository.handleBookingResult(result, paymentMethod, price)
        }
    }
}
