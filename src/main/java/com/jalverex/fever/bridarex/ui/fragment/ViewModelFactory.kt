package com.jalverex.fever.bridarex.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import booking2.BookingData
import bridarex.ui.SeatingPlanViewModel
import bridarex.ui.SeatingWebViewViewModel

/**
 * With a booking it builds a SeatingPlanViewModel for that booking and channel; without one, the
 * seat map web view's SeatingWebViewViewModel. modelClass is ignored, so the cast fails for any
 * other requested type.
 */
class ViewModelFactory(
	private val bookingData: BookingData? = null,
	private val sessionKey: String = ""
) : ViewModelProvider.Factory {

	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T = (bookingData?.let {
		SeatingPlanViewModel(it, sessionKey)
	} ?: SeatingWebViewViewModel()) as T
}
