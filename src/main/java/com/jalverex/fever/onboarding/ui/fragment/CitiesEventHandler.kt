/*
 * Function object that forwards each CitiesEvent to the fragment's handleCitiesEvent, so it can
 * serve as a plain callback.
 */
package com.jalverex.fever.onboarding.ui.fragment

import com.jalverex.fever.onboarding.ui.viewmodel.CitySelectionViewModel

internal class CitiesEventHandler(private val fragment: CitySelectionFragment) :
    (CitySelectionViewModel.CitiesEvent) -> Unit {

    override fun invoke(citiesEvent: CitySelectionViewModel.CitiesEvent) {
        fragment.handleCitiesEvent(citiesEvent)
    }

}
