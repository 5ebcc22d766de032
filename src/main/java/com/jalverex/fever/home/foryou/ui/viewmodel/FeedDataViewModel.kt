/*
 * Base view model for feed screens that remembers the city read from preferences at construction.
 * On each resume it reads the city again and calls the subclass's reloadData only when the id
 * differs. It also forwards requests to open a plan's details as Event-wrapped LiveData values for
 * the screen to observe.
 */
package com.jalverex.fever.home.foryou.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.DefaultLifecycleObserver

import com.jalverex.fever.onboarding.domain.model.City

import com.jalverex.webview.utils.Event

import injection.Injector

import preferences.AppPreferences

import tracking.TrackingInfo

abstract class FeedDataViewModel(
    private val appPreferences: AppPreferences = Injector.getComponent().appPreferences(),
) : ViewModel(), DefaultLifecycleObserver {

    private val navigateToDetails = MutableLiveData<Event<NavigateToDetailsData>>()

    val navigateToDetailsLiveData: LiveData<Event<NavigateToDetailsData>> = navigateToDetails

    protected var selectedCity: City? = appPreferences.getCurrentCity()
        private set

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Cities are compared by id with safe calls. Two null cities count as unchanged, while
        // null to a city, or id 3 to id 5, triggers reloadData.
        val newSelectedCity = appPreferences.getCurrentCity()

        // Reload only when the selected city changed meanwhile
        if (selectedCity?.id != newSelectedCity?.id) {
            selectedCity = newSelectedCity
            reloadData()
        }
    }

    fun postNavigateToDetails(navigateToDetailsData: NavigateToDetailsData) {
        // LiveData setValue must be called on the main thread, so calling this from a background
        // thread throws.
        navigateToDetails.setValue(Event(navigateToDetailsData))
    }

    abstract fun reloadData()

    data class NavigateToDetailsData(
        val planId: String,
        val position: Int,
        val eventSource: String,
        val trackingInfo: TrackingInfo,
    )
}
