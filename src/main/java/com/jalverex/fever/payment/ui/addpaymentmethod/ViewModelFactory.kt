/*
 * Builds the add-payment-method view model from the booking passed in the fragment's arguments.
 */
package com.jalverex.fever.payment.ui.addpaymentmethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.booking.model.BookingInfo

@Suppress("UNCHECKED_CAST")
class ViewModelFactory(private val fragment: AddPaymentMethodFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // If the arguments or the booking are missing, this non-null cast throws.
        val bookingInfo = fragment.arguments?.getSerializable("EXTRA_BOOKING") as BookingInfo
        return AddPaymentMethodViewModel(bookingInfo) as T
    }

}
