/*
 * Loads plan summaries page by page through a repository and keeps them in one growing list, which
 * is mapped into a Compose Success state, or an Error state on failure. The page field holds the
 * next page to request, and -1 marks the end. Construction loads page 1, and each later
 * loadCarousel call appends the next page. Refresh clears the list and starts over. A mutex keeps
 * fetches one at a time and drops calls made while one runs.
 */
package carousel2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.carousel.CarouselRepository
import app.feed.CarouselRequest
import app.network.result.Result
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import home.sections.HomeSectionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.carousel3.CarouselDataMapper
import org.koin.core.context.GlobalContext

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class PlanCarouselViewModel(
    override val carouselType: HomeSectionType,
    private val urlPath: String,
    private val urlParams: Map<String, String>,
    private val scope: CoroutineScope,
    private val carouselRepository: CarouselRepository = GlobalContext.get().scopeRegistry.rootScope.get()
) : BaseCarouselViewModel() {

    var page: Int = 1
    private val plans: MutableList<PlanSummary> = mutableListOf()

    private val mutex = Mutex()

    protected val mutableState: MutableState<CarouselState> = mutableStateOf(createLoading())
    override val state: State<CarouselState> = mutableState

    init {
        loadCarousel()
    }

    override fun loadCarousel() {
        // -1 means there are no more pages to load
        if (page == -1) return
        if (mutex.isLocked) return
        scope.launch {
            mutex.withLock {
                val result = carouselRepository.fetchPlanCarousel(
                    CarouselRequest(
                        url = urlPath,
                        urlParams = urlParams,
                        page = page
                    )
                )
                when (result) {
                    is Result.Success -> {
                        val carousel = result.data
                        // A null next ends paging. For example, next 3 makes the following call
                        // request page 3, while null sets -1 and hides the trailing loading item.
                        page = carousel.next ?: -1
                        // Plans accumulate across pages, so Success shows every page loaded since
                        // the last refresh.
                        plans.addAll(carousel.results)
                        mutableState.value = CarouselState.Success(
                            carouselDataType = CarouselDataMapper.map(carouselType, plans),
                            shouldShowLoadingItemAtTheEnd = page != -1
                        )
                    }
                    is Result.Error -> {
                        // On error the page is left unchanged, so the next load retries that same
                        // page.
                        mutableState.value = createError(result.errorMessage)
                    }
                }
            }
        }
    }

    override fun refresh() {
        page = 1
        plans.clear()
        mutableState.value = createLoading()
        loadCarousel()
    }
}
