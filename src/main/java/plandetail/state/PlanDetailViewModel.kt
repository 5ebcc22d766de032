/*
 * Tracks which place of a plan is selected and publishes three LiveData streams: place update
 * events, place selector visibility, and an unavailable flag. init first picks a starting place
 * with initSelectedPlace, then refreshState decides whether to show the selector, based on the
 * strategy's hasMultipleSessions. Update events fire only when the selected id changes. Scrolling
 * needs attachListState first, so that the action deferred by selectPlaceAndScrollTo can act when
 * runPendingScrollAction runs it.
 */
package plandetail.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.compose.foundation.lazy.LazyListState
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import component.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import locator.ServiceLocator
import logging.Logger
import planDetail.purchase.PlanDetailStrategy

internal class PlanDetailViewModel(
    private var plan: Plan,
    private val logger: Logger = ServiceLocator.instance().registry().rootScope().get(Logger::class, null, null) as Logger,
    private val planDetailStrategy: PlanDetailStrategy = AppComponent.get().planDetailStrategyFactory().create(plan)
) : ViewModel() {

    private var _placeUpdates = MutableLiveData<PlaceUpdateEvent>()
    val placeUpdates: LiveData<PlaceUpdateEvent>
        get() = _placeUpdates
    private var _placeSelectorState = MutableLiveData<PlaceSelectorState>()
    val placeSelectorState: LiveData<PlaceSelectorState>
        get() = _placeSelectorState
    private var _placeDetailState = MutableLiveData<PlaceDetailState>()
    val placeDetailState: LiveData<PlaceDetailState>
        get() = _placeDetailState
    /**
     * Holds at most one deferred scroll; each selectPlaceAndScrollTo overwrites it.
     */
    private var pendingScrollAction: (() -> Unit)? = null
    /**
     * These three stay null or zero until attachListState, so a pending scroll run earlier does
     * nothing.
     */
    private var coroutineScope: CoroutineScope? = null
    private var listState: LazyListState? = null
    private var scrollOffset: Int = 0
    private var selectedPlace: PlanDetailPlace? = null

    init {
        initSelectedPlace()
        refreshState()
    }

    private fun showPlaceSelector(places: List<PlanDetailPlace>, defaultPlace: PlanDetailPlace) {
        // If the default place is not in the list, indexOf gives -1 and the first entry is
        // highlighted instead.
        val selectedPlaceIndex = places.indexOf(defaultPlace)
        _placeSelectorState.value = PlaceSelectorState.ShowPlaceSelector(
            places = places,
            selectedIndex = if (selectedPlaceIndex == -1) 0 else selectedPlaceIndex
        )
    }

    private fun hidePlaceSelector() {
        _placeSelectorState.value = PlaceSelectorState.HidePlaceSelector
    }

    private fun updatePlace(newPlace: PlanDetailPlace) {
        _placeUpdates.value = PlaceUpdateEvent.UpdatePlace(newPlace)
    }

    fun refreshState() {
        // With one session, selectPlace after init emits nothing, because initSelectedPlace
        // already set the same id.
        if (planDetailStrategy.hasMultipleSessions) {
            showPlaceSelectorForSelected()
        } else {
            hidePlaceSelector()
            selectedPlace?.let { selectPlace(it) }
        }
    }

    private fun resetSelectedPlace() {
        // Clearing first means that, if no place can be chosen, selectedPlace ends null rather
        // than keeping the old place.
        selectedPlace = null
        initSelectedPlace()
        refreshState()
    }

    fun runPendingScrollAction() {
        pendingScrollAction?.invoke()
        // Cleared after invoking so each deferred scroll runs once.
        pendingScrollAction = null
    }

    fun selectPlaceAndScrollTo(newPlace: PlanDetailPlace, scrollTo: Int) {
        // The scroll is deferred until runPendingScrollAction is called
        pendingScrollAction = {
            coroutineScope?.launch {
                // scrollOffset is negated and passed as the scroll offset within the target item.
                listState?.animateScrollToItem(scrollTo, -scrollOffset)
            }
        }
        selectPlace(newPlace)
    }

    fun attachListState(coroutineScope: CoroutineScope, listState: LazyListState, scrollOffset: Int) {
        this.coroutineScope = coroutineScope
        this.listState = listState
        this.scrollOffset = scrollOffset
    }

    fun reset() {
        resetSelectedPlace()
    }

    fun selectPlace(newPlace: PlanDetailPlace) {
        // Compared by id only: a different object with the same id neither replaces selectedPlace
        // nor emits an event.
        if (selectedPlace?.id != newPlace.id) {
            selectedPlace = newPlace
            updatePlace(newPlace)
        }
    }

    fun markPlaceSelected() {
        // Flags the plan's own place entry that has the selected id; with no selection or no match
        // nothing changes.
        plan.places.firstOrNull { it.id == selectedPlace?.id }?.isDefaultPlace = true
    }

    @Suppress("TooGenericExceptionCaught")
    fun initSelectedPlace() {
        val defaultSession = plan.defaultSession

        if (defaultSession != null) {
            try {
                // -1L means "use the first place"; an unmatched id also falls back to the first.
                // On an empty list, places[0] throws and the catch below handles it.
                val defaultPlace = if (defaultSession.defaultPlaceId == -1L) {
                    plan.places[0]
                } else {
                    plan.places.find { it.id == defaultSession.defaultPlaceId } ?: plan.places[0]
                }
                selectedPlace = defaultPlace
                updatePlace(defaultPlace)
            } catch (e: Exception) {
                // For example, a default session on a plan with no places ends here, logged, with
                // the detail marked unavailable.
                logger.logError(e, "No places for plan: ${plan.id}")
                setPlaceDetailUnavailable()
            }
        } else if (plan.places.isNotEmpty()) {
            val firstPlace = plan.places.first()
            selectedPlace = firstPlace
            updatePlace(firstPlace)
        } else {
            setPlaceDetailUnavailable()
        }
    }

    fun showPlaceSelectorForSelected() {
        markPlaceSelected()
        // Publishes the selector over all plan places, highlighting the current selection; without
        // a selection nothing is emitted.
        selectedPlace?.let { showPlaceSelector(plan.places, it) }
    }

    private fun setPlaceDetailUnavailable() {
        _placeDetailState.value = PlaceDetailState.Unavailable
    }
}
