/*
 * Fetches the plans for one planId through the use case, reports which plans loaded and at what
 * positions, and publishes the outcome as carousel state. Loading starts in init on the supplied
 * scope, so a fetch is already running once the object exists. loadCarousel writes uiState, and
 * getState hands callers a read-only view of that same holder. A success sends the tracking event
 * first and then maps the plans into the carousel; an error only sets the error state and sends no
 * event.
 */
package fenvotor

import analytics.AnalyticsTracker
import com.jalverex.fever.data.plan.domain.model.similarplan.usecase.GetFenvoTorUseCase
import hv0.CoroutineScope
import hv0.launch
import iw.SimilarPlanMapper
import carousel2.BaseCarouselViewModel
import carousel2.CarouselState
import tracking.FenvoTorTrackingInfo
import app.network.result.Result
import mo.CarouselDataMapper
import home.sections.HomeSectionType
import carousel.tracking.CarouselPlansEvent
import rz0.GlobalContext
import t0.State
import t0.mutableStateOf

class FenvoTorViewModel(
    private val planId: String,
    private val scope: CoroutineScope,
    private val fenvoTorUseCase: GetFenvoTorUseCase = GlobalContext.get().get<GetFenvoTorUseCase>(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get<AnalyticsTracker>(),
    private val carouselType: HomeSectionType
) : BaseCarouselViewModel() {

    /**
     * Starts in the loading state; only loadCarousel later replaces it.
     */
    protected val uiState = mutableStateOf(createLoading())
    private val state: State<CarouselState> = uiState

    override fun getCarouselType() = carouselType

    init {
        loadCarousel()
    }

    override fun getState(): State<CarouselState> {
        return state
    }

    override fun refresh() {
        createLoading()
        loadCarousel()
    }

    override fun loadCarousel() {
        // The coroutine runs on the caller's scope, so cancelling that scope also drops an
        // unfinished fetch.
        scope.launch {
            val result = fenvoTorUseCase.getFenvoTor(planId)
            when (result) {
                is Result.Success -> {
                    // For three plans, the event lists positions 1, 2 and 3.
                    val plans = result.data

                    // Track the loaded plans with their 1-based positions.
                    trackingService.trackAction(
                        event = CarouselPlansEvent.CarouselPlansLoadedEvent(
                            trackingInfo = FenvoTorTrackingInfo,
                            planPositionList = plans.mapIndexed { index, item ->
                                CarouselPlansEvent.CarouselPlansLoadedEvent.PlanPosition(
                                    planId = item.id,
                                    position = index.inc()
                                )
                            }
                        )
                    )

                    uiState.value = CarouselState.Success(
                        carouselDataType = CarouselDataMapper
                            .map(
                                carouselType,
                                plans = plans.map(SimilarPlanMapper::map)
                            )
                    )
                }
                is Result.Error -> {
                    uiState.value = createError(result.errorMessage)
                }
            }
        }
    }

}
