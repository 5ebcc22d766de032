/*
 * Loads one page of banners through a repository and exposes the outcome as a Compose state of
 * Loading, Success or Error. Construction starts the first load, and refresh shows Loading again
 * before reloading. A mutex lets only one fetch run at a time.
 */
package carousel2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.carousel.BannerCarouselRepository
import app.feed.CarouselRequest
import app.network.result.Result
import home.sections.HomeSectionType
import home.sections.toBannerUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.carousel3.CarouselDataMapper
import org.koin.core.context.GlobalContext

/**
 * Without an explicit repository, one is taken from the Koin root scope, so Koin must be started
 * before construction.
 */
internal class BannerCarouselViewModel(
    override val carouselType: HomeSectionType,
    private val urlPath: String,
    private val queryParams: Map<String, String>,
    private val scope: CoroutineScope,
    private val bannerCarouselRepository: BannerCarouselRepository = GlobalContext.get().scopeRegistry.rootScope.get()
) : BaseCarouselViewModel() {

    private val mutex = Mutex()

    protected val mutableState: MutableState<CarouselState> = mutableStateOf(createLoading())
    override val state: State<CarouselState> = mutableState

    init {
        loadCarousel()
    }

    override fun loadCarousel() {
        // A load requested while another fetch holds the lock is dropped, not queued.
        if (mutex.isLocked) return
        scope.launch {
            mutex.withLock {
                // Only page 1 is requested, so banners are never paged.
                val result = bannerCarouselRepository.fetchBanners(
                    CarouselRequest(
                        urlPath = urlPath,
                        queryParams = queryParams,
                        page = 1
                    )
                )
                when (result) {
                    is Result.Success -> {
                        val banners = result.value.map { toBannerUi(it) }
                        mutableState.value = CarouselState.Success(
                            carouselDataType = CarouselDataMapper.map(
                                type = carouselType,
                                data = banners
                            )
                        )
                    }
                    is Result.Error -> {
                        // A failure replaces any earlier banners with the Error state.
                        mutableState.value = createError(result.errorMessage)
                    }
                }
            }
        }
    }

    override fun refresh() {
        // If a fetch is still running, the load below returns at once and that fetch's result then
        // replaces this Loading state.
        mutableState.value = createLoading()
        loadCarousel()
    }
}
