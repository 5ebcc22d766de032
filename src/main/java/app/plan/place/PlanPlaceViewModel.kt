/*
 * Holds the place-selection state for a plan screen and exposes it to the view as LiveData.
 * Construction resolves the default place through the use case, then either emits the place list
 * or keeps the single selection, then loads the top and bottom banners from the plan's settings.
 * Clicks change the selection and emit only when the id changes. All writes use LiveData.value, so
 * they must run on the main thread.
 */
package app.plan.place

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.compose.foundation.lazy.LazyListState
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import usecase.DefaultPlaceResult
import usecase.GetDefaultPlaceUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rating.Banner

class PlanPlaceViewModel(
    private val plan: Plan,
    shouldShowPlaceSelector: Boolean,
    private val getDefaultPlaceUseCase: GetDefaultPlaceUseCase,
) : ViewModel() {

    private val showPlaceSelector: Boolean = shouldShowPlaceSelector

    private var map: LazyListState? = null
    private var mapPadding = 0
    private var scope: CoroutineScope? = null
    private val placeListState = MutableLiveData<PlaceSelectorUI>()
    private val placeSelectionState = MutableLiveData<UserSelectionState>()
    private val topBannerState = MutableLiveData<UserSelectionEffect>()
    private val bottomBannerState = MutableLiveData<UserSelectionEffect>()

    private var selectedPlace: PlanDetailPlace? = null

    /**
     * Order matters: initSelection reads selectedPlace, which only resolveDefaultPlace sets during
     * construction.
     */
    init {
        resolveDefaultPlace()
        initSelection()
        loadBanners()
    }

    private fun loadBanners() {
        loadTopBanner()
        loadBottomBanner()
    }

    private fun loadBottomBanner() {
        buildBanner(
            Banner.BannerPosition.BOTTOM_SELECTOR
        )?.also {
            bottomBannerState.value = it
        }
    }

    private fun loadTopBanner() {
        buildBanner(
            Banner.BannerPosition.TOP_SELECTOR
        )?.also {
            topBannerState.value = it
        }
    }

    /**
     * The first banner with the given position wins; other types or no banner give null, and the
     * caller then leaves that state unset.
     */
    private fun buildBanner(bannerPosition: Banner.BannerPosition): UserSelectionEffect? {
        val recordBanner = plan.presentationSettings.banners.find { it.position == bannerPosition }
        return when (recordBanner?.type) {
            Banner.BannerType.INFO -> UserSelectionEffect.ShowInformation(recordBanner.message)
            Banner.BannerType.URGENCY -> UserSelectionEffect.ShowUrgency(recordBanner.message)
            else -> null
        }
    }

    private fun initSelection() {
        when {
            showPlaceSelector -> showPlaceList()
            // With the selector hidden, this passes the place already stored, so the id check in
            // updateSelectedPlace emits nothing further.
            selectedPlace != null -> selectedPlace?.let { updateSelectedPlace(it) }
        }
    }

    /**
     * Compares by id, so clicking the selected place again emits nothing; a null selection always
     * accepts the new place.
     */
    private fun updateSelectedPlace(place: PlanDetailPlace) {
        if (selectedPlace?.id != place.id) {
            selectedPlace = place
            emitSelectedPlace(place)
        }
    }

    /**
     * Mutates the matching place object inside the plan, flagging it as default before the list is
     * emitted.
     */
    private fun markSelectedPlace() {
        plan.places
            .firstOrNull { it.id == selectedPlace?.id }
            ?.apply { isDefaultPlace = true }
    }

    private fun resolveDefaultPlace() {
        when (val response = getDefaultPlaceUseCase.execute(plan)) {
            is DefaultPlaceResult.Found -> {
                selectedPlace = response.place
                // A Found result with a null place leaves the selection empty and emits nothing.
                response.place?.let { emitSelectedPlace(it) }
            }
            is DefaultPlaceResult.NotFound -> {
                placeSelectionState.value = UserSelectionState.ErrorEmptyCase
            }
        }
    }

    private fun showPlaceList() {
        markSelectedPlace()
        // No list is emitted while nothing is selected.
        selectedPlace?.let {
            emitPlaceList(
                places = plan.places,
                selectedPlace = it
            )
        }
    }

    fun getBottomBannerState(): LiveData<UserSelectionEffect> {
        return bottomBannerState
    }

    fun getPlaceListState(): LiveData<PlaceSelectorUI> {
        return placeListState
    }

    fun getPlaceSelectionState(): LiveData<UserSelectionState> {
        return placeSelectionState
    }

    fun getTopBannerState(): LiveData<UserSelectionEffect> {
        return topBannerState
    }

    private fun emitPlaceList(places: List<PlanDetailPlace>, selectedPlace: PlanDetailPlace) {
        // Falls back to the first place when the selection is not in the list
        val placeListIndex = places.indexOf(selectedPlace).takeIf { it != -1 } ?: 0
        placeListState.value = PlaceSelectorUI(places, placeListIndex)
    }

    private fun emitSelectedPlace(place: PlanDetailPlace) {
        placeSelectionState.value = UserSelectionState.PlaceUpdated(place)
    }

    fun onPlaceClicked(place: PlanDetailPlace, position: Int) {
        // The scroll is launched only when both scope and map are set, while the selection update
        // below runs right away regardless.
        scope?.launch { map?.animateScrollToItem(position, -mapPadding) }
        updateSelectedPlace(place)
    }

}
