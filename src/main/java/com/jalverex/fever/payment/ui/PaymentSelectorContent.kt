/*
 * Composable content that opens the payment selector bottom sheet for the fragment's booking,
 * passing its cart id, country and cart currency, with callbacks for info and selection.
 */
package com.jalverex.fever.payment.ui

import androidx.compose.runtime.Composable
import app.checkout.methods.show as PaymentSelectorBottomSheet
import app.checkout.methods.PaymentSelectorParams

internal class PaymentSelectorContent(private val fragment: SummaryFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read once per composition, so all three parameters come from the same booking.
        val bookingInfo = fragment.bookingInfo
        PaymentSelectorBottomSheet(
            PaymentSelectorParams(bookingInfo.shoppingCart.cartId, bookingInfo.country,
                bookingInfo.shoppingCart.currency), PaymentSelectorInfoAction(fragment),
            PaymentSelectorListener(fragment)
        )
    }
}
