package com.jalverex.fever.bridarex.ui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import booking2.BookingData
import bridarex.ui.SeatingPlanViewModel

class ViewModelFactory(
	private val bookingData: BookingData,
	private val sessionKey: String
) : ViewModelProvider.Factory {

	/**
	 * Ignores modelClass and always builds a SeatingPlanViewModel; the cast fails for any other
	 * requested type.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T = SeatingPlanViewModel(
		bookingData, sessionKey
	) as T
}
