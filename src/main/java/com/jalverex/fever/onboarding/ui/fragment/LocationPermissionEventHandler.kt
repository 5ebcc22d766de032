/*
 * Function object that passes each location permission event to the fragment's
 * handleLocationPermissionEvent, so it can serve as a plain callback.
 */
package com.jalverex.fever.onboarding.ui.fragment

import com.jalverex.fever.onboarding.ui.viewmodel.CitySelectionViewModel

internal class LocationPermissionEventHandler(private val fragment: CitySelectionFragment) :
    (CitySelectionViewModel.LocationPermissionEvent) -> Unit {

    override fun invoke(event: CitySelectionViewModel.LocationPermissionEvent) {
        fragment.handleLocationPermissionEvent(event)
    }

}
