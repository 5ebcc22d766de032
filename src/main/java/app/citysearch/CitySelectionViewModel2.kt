/*
 * Backs a city picker screen. At start it loads the user's current city, then merges a 200 ms
 * debounced search term, suggestion previews, sort order and device location into
 * CityEventHandler. fetchSearchResults turns a query into a cached paging flow and publishes it
 * through LiveData. Location permission controls location requests. Each location received starts
 * a closest-city lookup and a LocationEmitter. confirmCitySelection saves the chosen city and
 * reports the outcome through finish state, which the screen observes along with the search,
 * dialog and navigation LiveData.
 */
package app.citysearch

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city.CityInfo
import app.city.CityProvider
import app.city.CityRepository
import app.city.DefaultCityProvider
import app.city.SetCityForUserUseCase
import app.city.SetCityForUserUseCaseImpl
import component.AppComponent
import app.di.DispatcherQualifier
import app.di.ServiceLocator
import app.location.LocationListener
import app.location.LocationManager
import app.loyalty.points.DefaultRefreshLoyaltyInfoUseCase
import app.loyalty.points.RefreshLoyaltyInfoUseCase
import app.network.result.Result
import app.network.result.onSuccessSuspend
import app.onboarding.OnboardingStart
import app.search.QuerySortOrder
import com.jalverex.webview.utils.Event as Resource
import app.support.collectIndexedArray
import app.support.isBlankOrEmpty
import app.tracking.EventSourceRecorder
import app.tracking.UserEvent
import app.tracking.UserProperty
import app.tracking.events.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.PropertyName
import analytics.SourceName
import city.selector.CitySelectorPreview
import city.toCitySelectorPreview
import com.jalverex.fever.data.city.domain.City
import permissions.Permission
import permissions.PermissionChecker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

/**
 * Most dependencies default to the service locator or app singletons, but permissionChecker and
 * permissionRequester have no default and must be passed in. initHashtagSelectionOnFinish chooses
 * both the tracking source and the finish state sent on success.
 */
@Suppress("TooManyFunctions")
class CitySelectionViewModel2(
   internal val initHashtagSelectionOnFinish: Boolean = false,
   private val permissionChecker: PermissionChecker,
   private val permissionRequester: CitySelectionCallbacks,
   internal val getCurrentCityUseCase: CityProvider = DefaultCityProvider(),
   internal val setCityForUserUseCase: SetCityForUserUseCase = SetCityForUserUseCaseImpl(),
   internal val refreshLoyaltyInfoUseCase: RefreshLoyaltyInfoUseCase = DefaultRefreshLoyaltyInfoUseCase(),
   internal val searchPagingFactory: CitySearchPagingSourceFactory = DefaultCitySearchPagingSourceFactory(),
   internal val trackingService: AnalyticsTracker = ServiceLocator.get(),
   private val locationManager: LocationManager = LocationManager.getInstance(),
   internal val cityRepository: CityRepository = AppComponent.get().provideCityRepository(),
   private val coroutineContext: CoroutineContext = ServiceLocator.get<CoroutineContext>(DispatcherQualifier.Io),
   internal val eventSourceRecorder: EventSourceRecorder = ServiceLocator.get()
) : ViewModel() {
   /**
    * onLoadStateChanged reads this to choose between suggested results and search results, and to
    * fill ShowNoResults. onSearchTermChanged only emits to searchTermFlow and does not assign it.
    */
   var searchTerm: String = ""


   /**
    * Starts empty. Values pass through a 200 ms debounce before CityEventHandler sees them, so
    * fast typing yields one emission.
    */
   internal var searchTermFlow = MutableStateFlow("")

   /**
    * replay = 1 lets a collector that starts late still get the most recent preview.
    */
   internal var suggestionsFlow = MutableSharedFlow<CitySelectorPreview>(replay = 1)

   internal var locationStatusFlow = MutableStateFlow<QuerySortOrder>(QuerySortOrder.QuerySortOrderRelevance)

   internal var locationFlow = MutableStateFlow<Location?>(null)

   var selectedCityItem: CitySelectorPreview? = null

   /**
    * currentLocationStatus reports relevance ordering while this is null, whatever locationStatus
    * holds.
    */
   internal var lastLocation: Location? = null


   internal var currentCityItem: CitySelectorPreview? = null

   internal var selectedCity: City? = null

   internal var locationStatus: QuerySortOrder = QuerySortOrder.QuerySortOrderRelevance

   /**
    * Set when a refresh starts loading. Cleared by showLoadingIfPending once that refresh settles,
    * so each refresh cycle emits one navigation event.
    */
   private var pendingRefresh: Boolean = false

   /**
    * Each state is a mutable LiveData kept private or internal, paired with a read-only view that
    * the getters expose.
    */
   private val pagingEventsMutable: MutableLiveData<Resource<Flow<PagingData<CityUiState>>>> = MutableLiveData()

   private val pagingEvents: LiveData<Resource<Flow<PagingData<CityUiState>>>> = pagingEventsMutable

   internal val searchUiStateMutable: MutableLiveData<Resource<SearchUiState>> = MutableLiveData()

   private val searchUiState: LiveData<Resource<SearchUiState>> = searchUiStateMutable

   internal val locationSettingMutable = MutableLiveData<LocationSettingState>(LocationSettingState.Disable)

   private val locationSettingState: LiveData<LocationSettingState> = locationSettingMutable

   internal val finishMutable = MutableLiveData<Resource<FinishState>>()

   private val finishState: LiveData<Resource<FinishState>> = finishMutable

   internal val permissionDialogMutable = MutableLiveData<Resource<PermissionDialogState>>()

   private val permissionDialogState: LiveData<Resource<PermissionDialogState>> = permissionDialogMutable

   internal val navigationEventsMutable = MutableLiveData<Resource<SearchEffect>>()

   private val navigationEvents: LiveData<Resource<SearchEffect>> = navigationEventsMutable

   /**
    * Used as the source for permission prompts and analytics. requestLocation picks its own
    * source, so the two differ outside onboarding.
    */
   private val trackingSource =
      if (initHashtagSelectionOnFinish) SourceName.SOURCE_ONBOARDING else SourceName.SOURCE_OWN_PROFILE_SECTION

   companion object {
      /**
       * Used as the Pager page size in fetchSearchResults.
       */
      internal const val PAGE_SIZE = 15
   }

   /**
    * Screen-open tracking and the permission check run at construction time. The permission check
    * does not wait for the current city to load.
    */
   init {

      trackingService.trackAction(AnalyticsEvent.OnCityAction)

      viewModelScope.launch {

         // Loading is shown before the current city is fetched, because the first results depend
         // on it.
         searchUiStateMutable.value = Resource(SearchUiState.ShowLoading)
         // May return null. In that case selectedCityItem stays null and confirmCitySelection does
         // nothing until the user picks a preview.
         val  initialCity = getCurrentCityUseCase()

         selectedCity = initialCity
         selectedCityItem = initialCity?.toCitySelectorPreview()

         // collects the search inputs together and hands them to the event handler
         collectIndexedArray(
            searchTermFlow.debounce(200L),
            suggestionsFlow,
            locationStatusFlow,
            locationFlow,
            eventHandler = CityEventHandler(this@CitySelectionViewModel2)
         )
      }

      ensureLocationPermission()
   }


   /**
    * If permission is missing, the request goes through permissionRequester: onShow marks the
    * dialog as shown, and on grant the location is requested before the caller's callback runs. If
    * permission is already granted, both steps run at once in the same order.
    */
   private fun ensureLocationPermission(onGranted: () -> Unit = {}) {

      if (!permissionChecker.isGranted(Permission.LocationPermission)) {
         permissionRequester(
            Permission.LocationPermission,
            trackingSource,
            onShow = { permissionDialogMutable.value = Resource(PermissionDialogState.Shown) },
            onGranted = {
               requestLocation()
               onGranted()
            }
         )
      } else {
         requestLocation()
         onGranted()
      }
   }


   /**
    * Records the refusal, then asks for permission again through retryLocationRequest.
    */
   fun onPermissionDenied() {
      trackingService.trackAction(AnalyticsEvent.OnLocationDialog(PropertyName.NOT_ALLOWED.propertyName, trackingSource))
      retryLocationRequest()
   }

   fun onLocationActionEnabled() {
      trackingService.trackAction(AnalyticsEvent.OnLocationDialog(PropertyName.ACTION_ENABLE.propertyName, trackingSource))
   }

   /**
    * Does nothing unless a refresh was marked as loading. Clearing the flag first keeps later
    * NotLoading states of the same refresh from emitting again.
    */
   private fun showLoadingIfPending() {
      if (pendingRefresh) {
         pendingRefresh = false

         // The value is set on viewModelScope's main dispatcher, since LiveData.value must be set
         // on the main thread.
         viewModelScope.launch {
            navigationEventsMutable.value = Resource(SearchEffect.Nothing)
         }
      }
   }

   /**
    * Does nothing when no city is selected. On success it records the source, sends analytics,
    * refreshes loyalty info, and then either completes onboarding and starts the main screen or
    * finishes normally. Result.Error is mapped to FinishState.Error.
    */
   fun confirmCitySelection() {
      selectedCityItem?.let { citySelected ->
         viewModelScope.launch {
            finishMutable.value = Resource(FinishState.InProgress)
            val result = setCityForUserUseCase(citySelected.code)
            if (result is Result.Success) {
               eventSourceRecorder.recordSource(SourceName.SOURCE_CITY_SELECTOR.sourceName)
               trackingService.trackAction(AnalyticsEvent.SetCity(citySelected.code))
               trackingService.setUserProperty(UserProperty.SelectedCity(citySelected.code))
               trackingService.trackUserEvent(UserEvent.CitySelected(citySelected.code))
               refreshLoyaltyInfoUseCase()
               if (initHashtagSelectionOnFinish) {
                  trackingService.trackAction(AnalyticsEvent.OnboardingCompleted)
                  finishMutable.value = Resource(FinishState.StartMainActivity)
               } else {
                  finishMutable.value = Resource(FinishState.FinishOk)
               }
            } else if (result is Result.Error) {
               finishMutable.value = Resource(FinishState.Error)
            }
         }
      }
   }

   /**
    * newSize is the caller's current item count. Refresh Loading only sets pendingRefresh. For
    * NotLoading with an empty term and no location, relevance ordering applies, so the state is
    * ShowSuggestedResults. With the term "Par" it is ShowResults.
    */
   fun onLoadStateChanged(
      loadStates: CombinedLoadStates,
      newSize: Int
   ) {
      when (loadStates.refresh) {
         is LoadState.Loading -> pendingRefresh = true
         is LoadState.Error -> {
            searchUiStateMutable.value = Resource(SearchUiState.ShowError)
         }
         is LoadState.NotLoading -> {
            searchUiStateMutable.value =
               Resource(
                  if (searchTerm.isBlankOrEmpty() &&
                     currentLocationStatus() == QuerySortOrder.QuerySortOrderRelevance
                  ) {
                     // no search term and no location-based sorting
                     SearchUiState.ShowSuggestedResults
                  } else {
                     SearchUiState.ShowResults
                  }
               )
            showLoadingIfPending()
         }
      }

      // Checked after the refresh branch, so in the same call it replaces ShowResults or
      // ShowSuggestedResults. Example: the term "zzz" with appending finished and 0 items gives
      // ShowNoResults("zzz").
      if (loadStates.append is LoadState.NotLoading && loadStates.append.endOfPaginationReached &&
         newSize == 0
      ) {

         searchUiStateMutable.value = Resource(SearchUiState.ShowNoResults(searchTerm))
      }
   }

   /**
    * Empty terms are not tracked but are still emitted, so clearing the field also reaches the
    * handler after the debounce.
    */
   fun onSearchTermChanged(searchTerm: String) {
      if (searchTerm.isNotEmpty()) {
         trackingService.trackAction(AnalyticsEvent.SearchCity(searchTerm))
      }
      viewModelScope.launch {
         searchTermFlow.emit(searchTerm)
      }
   }

   /**
    * Stores the item that confirmCitySelection will save and switches the location setting state
    * to Enable.
    */
   fun onCityPreviewSelected(cityPreviewSelection: CityUiState) {
      selectedCityItem = cityPreviewSelection.item
      locationSettingMutable.value = LocationSettingState.Enable
      trackingService.trackAction(AnalyticsEvent.CityChangeEvent(cityPreviewSelection.item.code))
   }

   fun getNavigationEvents(): LiveData<Resource<SearchEffect>> {
      return navigationEvents
   }

   /**
    * Runs on the injected context, which is the IO dispatcher by default. getClosestCity takes
    * longitude before latitude, and only a successful result reaches CitySelectionCollector.
    */
   fun onLocationReceived(location: Location) {
      viewModelScope.launch(coroutineContext) {
         cityRepository.getClosestCity(location.longitude, location.latitude)
            .onSuccessSuspend(onSuccess = CitySelectionCollector(this@CitySelectionViewModel2))
      }
   }

   fun getPermissionDialogState(): LiveData<Resource<PermissionDialogState>> {
      return permissionDialogState
   }

   fun getPagingEvents(): LiveData<Resource<Flow<PagingData<CityUiState>>>> {
      return pagingEvents
   }

   /**
    * Example: with locationStatus set to a location-based order but lastLocation still null, this
    * returns QuerySortOrderRelevance.
    */
   internal fun currentLocationStatus(): QuerySortOrder {
      return if (lastLocation == null) QuerySortOrder.QuerySortOrderRelevance
      else locationStatus
   }

   sealed class SearchUiState {
      data object ShowLoading : SearchUiState()
      data object ShowResults : SearchUiState()

      data object ShowSuggestedResults : SearchUiState()

      data object ShowError : SearchUiState()
      data class ShowNoResults(val searchTerm: String) : SearchUiState()
   }

   sealed class LocationSettingState {
      data object Enable : LocationSettingState()
      data object Disable : LocationSettingState()
   }

   sealed interface PermissionDialogState {
      object Shown : PermissionDialogState
   }

   sealed interface SearchEffect {
      object Nothing : SearchEffect
   }

   fun getLocationSettingState(): LiveData<LocationSettingState> {
      return locationSettingState
   }

   fun getFinishState(): LiveData<Resource<FinishState>> {
      return finishState
   }

   /**
    * SortingEmitter is launched only after permission is granted, and after requestLocation has
    * already been called.
    */
   fun onEnableLocationClicked() {
      trackingService.trackAction(OnboardingStart(trackingSource))
      ensureLocationPermission {
         viewModelScope.launch(block = SortingEmitter(this@CitySelectionViewModel2))
      }
   }

   /**
    * Goes to permissionChecker directly rather than through permissionRequester, so
    * permissionDialogState is not set here. On grant it only requests the location.
    */
   fun retryLocationRequest() {
      permissionChecker.request(Permission.LocationPermission, trackingSource, {
         requestLocation()
      })
   }

   /**
    * Uses the city selector source outside onboarding, not the profile section source. Each
    * location fix triggers both a closest-city lookup and a LocationEmitter.
    */
   fun requestLocation() {
      val sourceName =
         if (initHashtagSelectionOnFinish) SourceName.SOURCE_ONBOARDING else SourceName.SOURCE_CITY_SELECTOR
      locationManager.request(
         sourceName,
         listener = object : LocationListener {
            // The parameter shadows the lastLocation field, and this method does not set the field
            // itself.
            override fun onLocationAvailable(lastLocation: Location) {
               onLocationReceived(lastLocation)
               viewModelScope.launch(block = LocationEmitter(this@CitySelectionViewModel2, lastLocation))
            }
         }
      )
   }

   /**
    * Each call builds a new Pager. The factory lambda runs every time Paging needs a new
    * PagingSource, for example after invalidation, and always reuses the arguments captured here.
    */
   internal fun fetchSearchResults(
      searchTerm: String,
      cityItem: CitySelectorPreview?,
      currentCity: CityInfo?,
      locationStatus: QuerySortOrder,
      location: Location? // user's location can be null
   ) {

      val pager = Pager(
         PagingConfig(
            pageSize = PAGE_SIZE,
            enablePlaceholders = true
         )
      ) {
         searchPagingFactory.create(
            searchTerm,
            cityItem,
            currentCity,
            locationStatus,
            location
         )
      }.flow

      // Caching in viewModelScope keeps loaded pages across observer changes until the ViewModel
      // is cleared. The cached flow is then published as a new Resource.
      val dataViewed = CitySearchFlow(pager, this).cachedIn(viewModelScope)

      pagingEventsMutable.value = Resource<Flow<PagingData<CityUiState>>>(dataViewed)
   }

   /**
    * InProgress is set before the save call. StartMainActivity is used only when
    * initHashtagSelectionOnFinish is true.
    */
   sealed class FinishState {
      data object StartMainActivity : FinishState()
      data object InProgress : FinishState()
      data object FinishOk : FinishState()
      data object Error : FinishState()
   }
}
