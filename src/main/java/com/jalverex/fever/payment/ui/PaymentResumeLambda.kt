/*
 * Books with the given payment method. It marks a purchase in progress, then reads the payable
 * total, booking info and voucher code from the repository and calls createBooking. A success or
 * error result goes to the matching repository handler.
 */
package com.jalverex.fever.payment.ui

import checkout2.BookResult
import app.payment.tokenization.PaymentMethod
import app.network.result.Result

internal class PaymentResumeLambda(private val repository: PaymentViewModel) :
    suspend (PaymentMethod) -> Unit {
    override suspend fun invoke(paymentMethod: PaymentMethod) {
        repository.purchaseInProgress = true
        val priceCalculator = repository.priceCalculator
        val price = priceCalculator.payableTotal
        val bookingInfo = repository.bookingInfo
        val finalVoucherCode = repository.voucherCode
        val result = repository.createBooking(bookingInfo, paymentMethod, price, finalVoucherCode)
        // Any other result kind falls through with no handler called.
        if (result is Result.Success<*>) {
            repository.onBookResultSuccess(result.unwrap() as BookResult, paymentMethod)
        } else if (result is Result.Error<*>) {
            repository.handleBookingResult(result, paymentMethod, price)
        }
    }
}
