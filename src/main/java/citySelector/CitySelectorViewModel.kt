/*
 * Drives a city picker screen: it loads a city list from the plan search repository and saves the
 * city the user chooses. The list can be ranked by the user's active city and by the device's last
 * location. Construction fetches the user's city, loads the list, then checks location permission
 * without showing any dialog. Search text, the active city and the last location live in shared
 * fields that every reload reads, so typing and location updates both refresh the list through the
 * same loader. Each new load cancels the one before it. The city list and the save result are
 * published on uiState, and the progress of the location request is published on viewState.
 */
package citySelector

import analytics.AnalyticsTracker
import analytics.PropertyName
import analytics.SourceName
import android.content.Context
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.citysearch2.QuerySortOrderRelevance
import app.location2.LocationCallback
import app.network.result.getOrNull
import app.network.result.handle
import city2.CityRepository
import citySelector.events.CitySelectorEventExecutor
import citySelector.resources.R
import citySelector.state.CityList
import citySelector.state.CitySelectorState
import citySelector.state.LocationState
import analytics.events2.AnalyticsEvent as CitySelectorEvent
import eventsource.EventSourceRecorder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationRequester
import org.koin.core.context.GlobalContext
import permissions.Permission
import permissions.checker.PermissionChecker
import permissions.request.CitySelectionCallbacks
import search.plans.SearchPlansRepository
import com.jalverex.fever.login.model.User
import user.city.SetCityForUserUseCase

/**
 * When eventSourceRecorder and userRepository are omitted, they are resolved from Koin's global
 * container, so Koin must already be started when this class is created that way.
 */
internal class CitySelectorViewModel(
    private val initHashtagSelectionOnFinish: Boolean,
    private val permissionRequester: CitySelectionCallbacks,
    private val setCityForUserUseCase: SetCityForUserUseCase,
    private val trackingService: AnalyticsTracker,
    private val locationManager: LocationRequester,
    private val getCitiesUseCase: SearchPlansRepository,
    private val permissionChecker: PermissionChecker,
    private val eventSourceRecorder: EventSourceRecorder = GlobalContext.get().get(),
    private val userRepository: CityRepository = GlobalContext.get().get(),
    private val citySelectorEventExecutor: CitySelectorEventExecutor,
) : ViewModel() {

    /**
     * Holds the result of fetchCityList, or null if that call failed. Its activeCity feeds the
     * search, and its id feeds the location request, which falls back to an empty string.
     */
    private var userCity: User? = null
    private var lastLocation: Location? = null
    /**
     * Each job keeps its in-flight coroutine so that a newer load, or a newer debounced search,
     * can cancel it.
     */
    private var citiesJob: Job? = null
    private var searchJob: Job? = null

    private val locationState = MutableStateFlow<LocationState>(LocationState.Idle)
    private val citiesState: MutableStateFlow<CitySelectorState> =
        MutableStateFlow(CitySelectorState.Loading)

    private var searchText: String = ""
    private var isFirstSearch = true

    /**
     * Used as the analytics source for permission requests and for dialog events.
     * requestLastLocation uses its own local source, which names the city selector instead of the
     * profile section.
     */
    private val source = if (initHashtagSelectionOnFinish) {
        SourceName.SOURCE_ONBOARDING
    } else {
        SourceName.SOURCE_OWN_PROFILE_SECTION
    }

    /**
     * userCity is awaited before the first load so that the initial search already uses the active
     * city.
     */
    init {
        trackingService.trackAction(CitySelectorEvent.CityPageViewEvent)
        viewModelScope.launch {
            userCity = userRepository.fetchCityList().getOrNull()
            loadCities()
            checkLocationPermission(false)
        }
    }

    /**
     * The first call after creation is ignored: no tracking and no reload. Later calls track any
     * non-empty text and restart a 200 ms wait. For example, quickly typing "p", "pa", "par"
     * cancels the first two waits, and only "par" is stored and searched.
     */
    fun onSearchTextChanged(search: String) {
        if (isFirstSearch) {
            isFirstSearch = false
        } else {
            if (search.isNotEmpty()) {
                trackingService.trackAction(CitySelectorEvent.SearchCity(search))
            }

            searchJob?.cancel()
            searchJob = viewModelScope.launch {
                // Debouncing the search.
                delay(200)
                this@CitySelectorViewModel.searchText = search
                loadCities()
            }
        }
    }

    val uiState: StateFlow<CitySelectorState>
        get() = citiesState
    val viewState: StateFlow<LocationState>
        get() = locationState

    fun selectCity(
        section: String,
        cityCode: String,
        cityName: String,
        trackId: String,
        experimentTags: List<String>,
    ) {
        viewModelScope.launch {
            // Pre selecting
            val currentState = citiesState.value
            if (currentState is CitySelectorState.Content) {
                citiesState.update {
                    currentState.copy(
                        selectedCityCode = cityCode,
                    )
                }
            }
            // A failed save replaces the whole state with Error, so the list is gone until
            // refreshCities is called. A successful save emits Saved, which carries the tracking
            // data passed in.
            setCityForUserUseCase(cityCode)
                .handle(
                    { citiesState.update { CitySelectorState.Error } },
                    {
                        citiesState.value = CitySelectorState.Saved(
                            cityName = cityName,
                            analyticsSection = section,
                            trackId = trackId,
                            experimentTags = experimentTags,
                            selectedCity = cityCode,
                        )
                    },
                )
        }
    }

    fun refreshCities() {
        loadCities()
    }

    fun retryLocationPermission() {
        checkLocationPermission(true)
    }

    /**
     * Cancelling first keeps a slower, older request from overwriting newer results. If
     * searchPlans returns null, nothing is handled and the state stays Loading.
     */
    private fun loadCities() {
        citiesJob?.cancel()
        citiesJob = viewModelScope.launch {
            citiesState.update { CitySelectorState.Loading }
            getCitiesUseCase.searchPlans(
                searchTerm = searchText,
                sortingType = QuerySortOrderRelevance,
                currentCity = userCity?.activeCity,
                location = lastLocation,
            )?.handle(
                {
                    citiesState.update { CitySelectorState.Error }
                },
                {
                    citiesState.update { _ ->
                        CitySelectorState.Content(
                            hasResults = it.hasResults,
                            places = CityList(it.fields),
                            trackId = it.trackId,
                            experimentTags = it.experimentTags,
                        )
                    }
                },
            )
        }
    }

    /**
     * Looked up from Koin on every access; it is used only for the dialog strings.
     */
    private val appContext: Context get() = GlobalContext.get().get()

    /**
     * With the permission granted, this goes straight to fetching the last location. Without it
     * and with withDialog false, the state is left at Checking and nothing is requested.
     */
    private fun checkLocationPermission(withDialog: Boolean) {
        locationState.update { LocationState.Checking }
        if (permissionChecker.checkPermission(
                Permission.LocationPermission,
            )
        ) {
            requestLastLocation()
        } else {
            if (withDialog) {
                requestLocationPermissionWithRationale()
            } else {
                locationState.update { LocationState.Checking }
            }
        }
    }

    private fun requestLastLocation() {
        locationState.update { LocationState.Requesting }
        val source = if (initHashtagSelectionOnFinish) {
            SourceName.SOURCE_ONBOARDING
        } else {
            SourceName.SOURCE_CITY_SELECTOR
        }
        locationManager.requestLastUserLocation(
            userCity?.id ?: "",
            source,
            callback = object : LocationCallback {
                // The location is stored before the reload so that loadCities passes it to
                // searchPlans.
                override fun onLocationChanged(lastLocation: Location) {
                    locationState.update { LocationState.Idle }
                    this@CitySelectorViewModel.lastLocation = lastLocation
                    loadCities()
                }
            },
        )
    }

    private fun requestLocationPermission() {
        permissionChecker.requestPermission(
            Permission.LocationPermission,
            source,
            { requestLastLocation() },
        )
    }

    /**
     * Records the "not allowed" choice and then still asks the system for the permission.
     */
    private fun handleLocationNotAllowed() {
        trackingService.trackAction(
            CitySelectorEvent.OnLocationDialog(
                PropertyName.NOT_ALLOWED.propertyName,
                source,
            ),
        )
        requestLocationPermission()
    }

    private fun trackLocationEnableAction() {
        trackingService.trackAction(
            CitySelectorEvent.OnLocationDialog(
                PropertyName.ACTION_ENABLE.propertyName,
                source,
            ),
        )
    }

    /**
     * rationaleAction opens the custom dialog below. deniedAction still calls requestLastLocation.
     */
    private fun requestLocationPermissionWithRationale() {
        permissionRequester.requestPermissionWithRationale(
            Permission.LocationPermission,
            source,
            rationaleAction = { showLocationPermissionDialog() },
            deniedAction = { requestLastLocation() },
        )
    }

    /**
     * The enable and not-allowed buttons each record an analytics event. The not-allowed button
     * and the dialog callback both lead to requestLocationPermission.
     */
    private fun showLocationPermissionDialog() {
        permissionRequester.show(
            title = appContext.getString(R.string.location_alert1_title),
            message = appContext.getString(R.string.location_alert1_message),
            positiveButton = appContext.getString(R.string.location_alert1_body),
            onEnableButtonClicked = { trackLocationEnableAction() },
            onNotAllowedButtonClicked = { handleLocationNotAllowed() },
            callback = { requestLocationPermission() },
        )
    }

    companion object
}
