/*
 * Base view model that emits navigation requests to plan details, each wrapped in a new event, and
 * reloads when the session's current city changes. The city captured at construction is compared
 * again on each resume, so the instance must observe a lifecycle for reloads to happen.
 */
package app.feed.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.search3.Parameters
import session.SessionPreferences
import com.jalverex.fever.data.city.domain.City
import com.jalverex.webview.utils.Event as Resource
import component.AppComponent

abstract class NavigateToDetailsViewModel(
    private val appPreferences: SessionPreferences = AppComponent.get().sessionPreferences(),
) : ViewModel(), DefaultLifecycleObserver {

    private val navigateEvents = MutableLiveData<Resource<NavigateToDetailsData>>()
    private var currentCity = appPreferences.currentCity

    fun getNavigateEvents(): LiveData<Resource<NavigateToDetailsData>> {
        return navigateEvents
    }

    fun navigateToDetails(navigateToDetailsData: NavigateToDetailsData) {
        // Assigns the value directly, so this must be called on the main thread.
        navigateEvents.value = Resource(navigateToDetailsData)
    }

    protected fun getCurrentCity(): City? {
        return currentCity
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Checking if city has been updated and, if so, reload
        val city = appPreferences.currentCity
        // Null-safe id comparison: when both are null there is no reload, and a city appearing or
        // vanishing triggers one.
        if (currentCity?.id != city?.id) {
            // Updated before reloadForCity so that subclasses read the new city through
            // getCurrentCity.
            currentCity = city
            reloadForCity()
        }
    }

    abstract fun reloadForCity()

    data class NavigateToDetailsData(
        val planId: String,
        val position: Int,
        val eventSource: String,
        val trackingInfo: Parameters,
    )
}
