/*
 * Builds or reuses the state one feed carousel needs, then renders it through the holder. When the
 * body runs, it reads a feature flag, keeps a coroutine scope across calls, and tags the event
 * data with the track id. It then takes a view model and a scroll state from the adapter's maps by
 * section id, creating them on first use.
 */
package app.foryou

import androidx.compose.ui.platform.ComposeView
import app.feed.viewmodel.FeedCarouselViewModel
import carousel2.BannerCarouselViewModel
import carousel2.BaseCarouselViewModel
import carousel2.PlanCarouselViewModel
import gs0.g_2
import home.sections.HomeSectionType
import hv0.m0_2
import app.favorites.flag.CarouselFeatureFlags
import t0.I
import t0.T
import t0.U
import t0.j
import t0.k_2
import t0.y_2

internal class FeedCarouselContentLambda(
    private val carousel: FeedCarouselViewModel.CarouselItem.FeedCarousel,
    private val adapter: CarouselsAdapter,
    private val holder: CarouselsAdapter.CarouselViewHolder,
) : (k_2?, Int) -> Unit {
    override fun invoke(composer: k_2?, i: Int) {
        // When i masked with 0xb equals 2 and composer.l() returns true, only composer.N() runs.
        // Any other combination renders.
        if ((i and 0xb) != 2 || !composer!!.l()) {
            if (I()) {
                U(
                    -1386435837,
                    i,
                    -1,
                    "com.jalverex.fever.home.foryou.adapter.CarouselsAdapter.FeedItemsCarouselComposeHolder.displayUI.<anonymous>.<anonymous> (CarouselsAdapter.kt:301)"
                )
            }
            // The flags are looked up by class on every render. The cast throws if the lookup
            // returns another type.
            val featureFlags =
                (rz0.a_2.a.a().j().d().e(
                    CarouselFeatureFlags::class,
                    null,
                    null
                )) as CarouselFeatureFlags
            // Remembers a coroutine scope bound to this composition
            composer!!.D(773894976)
            composer.D(-492369756)
            var coroutineScopeHolder = composer.E()
            // A new scope is built only when E() returns the k_2.a.a() marker. Later calls get the
            // stored holder back, so view models built below keep one scope.
            if (coroutineScopeHolder === k_2.a.a()) {
                val modalCoroutineScope = j(g_2.d, composer)
                coroutineScopeHolder = y_2(modalCoroutineScope)
                composer.u(coroutineScopeHolder)
            }
            composer.U()
            val modalCoroutineScope: m0_2 =
                (coroutineScopeHolder as y_2).a()
            composer.U()
            val eventData: MutableMap<String, String> =
                carousel.section.eventData
            // Adds the track id under carousel_track_id to the event data given to a new view
            // model. A repeat call replaces the same key.
            eventData.put(
                "carousel_track_id",
                carousel.section.trackId
            )
            // View models and scroll states are cached per carousel id
            val baseCarouselViewModel: BaseCarouselViewModel
            val carouselViewModels: MutableMap<String, BaseCarouselViewModel> =
                adapter.getViewModels()
            val sectionId: String = carousel.section.id
            var carouselViewModel: BaseCarouselViewModel? = carouselViewModels[sectionId]
            // Created only on a miss: banner style gets a BannerCarouselViewModel for BANNER, any
            // other style a PlanCarouselViewModel from carousel.items. A cached model is reused,
            // so later items for that id are not passed to it here.
            if (carouselViewModel == null) {
                when (holder.getCarouselStyle()) {
                    CarouselsAdapter.CarouselStyle.TYPE_BANNER -> {
                        val sectionUid = carousel.section.uid
                        baseCarouselViewModel = BannerCarouselViewModel(
                            HomeSectionType.BANNER,
                            sectionUid,
                            eventData,
                            modalCoroutineScope
                        )
                    }

                    else -> {
                        baseCarouselViewModel = PlanCarouselViewModel(
                            carousel.items,
                            carousel.section.uid,
                            eventData,
                            modalCoroutineScope
                        )
                    }
                }
                carouselViewModel = baseCarouselViewModel
                carouselViewModels.put(sectionId, baseCarouselViewModel)
            }
            val carouselScrollStates: MutableMap<String, c0.y_2> =
                adapter.getScrollStates()
            val scrollStateSectionId: String = carousel.section.id
            var carouselScrollState = carouselScrollStates[scrollStateSectionId]
            // A holder rebound to the same section id gets the same scroll state object back.
            if (carouselScrollState == null) {
                carouselScrollState = c0.y_2()
                carouselScrollStates.put(
                    scrollStateSectionId,
                    carouselScrollState
                )
            }
            // The last argument packs INITIAL_INDEX shifted left 6, the constant 8 and
            // ComposeView.n shifted left 15 into one Int.
            holder.renderCarousel(
                carousel,
                carouselScrollState,
                carouselViewModel,
                featureFlags.isEnabled(),
                holder.getCarouselStyle(),
                composer,
                (BaseCarouselViewModel.INITIAL_INDEX shl 6) or 8 or (ComposeView.n shl 15)
            )
            if (I()) {
                T()
            }
        } else {
            composer!!.N()
        }
    }
}
