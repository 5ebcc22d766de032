/*
 * Builds the city selection view model for one fragment. It takes the analytics tracker from the
 * global Koin container, then uses the shared LocationProviderFactory to create a location
 * provider and callbacks bound to that tracker.
 */
package com.jalverex.fever.onboarding.ui.fragment

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.onboarding.ui.viewmodel.CitySelectionViewModel
import location.callbacks.CitySelectionCallbacks
import location.provider.LocationProviderFactory
import org.koin.core.context.GlobalContext

class CitySelectionViewModelFactory(private val fragment: CitySelectionFragment) : ViewModelProvider.Factory {

    /**
     * Must run while the fragment is attached to an activity, because requireContext and
     * requireActivity throw otherwise.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        val tracker: AnalyticsTracker = GlobalContext
            .get()
            .get<AnalyticsTracker>()
        // The fragment's onboarding flag is passed as the view model's first constructor argument,
        // which decides whether data is saved to the session.
        val saveDataToSession = fragment.isFromOnboarding
        val locationProviderV2 = LocationProviderFactory
            .getInstance()
            .createLocationProvider(fragment.requireContext(), tracker)
        val callbacks: CitySelectionCallbacks = LocationProviderFactory
            .getInstance()
            .createCallbacks(fragment.requireActivity(), tracker)

        return CitySelectionViewModel(
            saveDataToSession,
            locationProviderV2,
            callbacks
        ) as U
    }
}
