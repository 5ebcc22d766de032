/*
 * Builds a PlanDetailPlaceViewModel with no arguments, whatever class is requested, and casts it
 * unchecked to the requested type.
 */
package com.jalverex.fever.events.plan.ui.fragment.place

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.PlanDetailPlaceViewModel

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PlanDetailPlaceViewModel() as T
    }
}
