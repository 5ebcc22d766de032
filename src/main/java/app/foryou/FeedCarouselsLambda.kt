/*
 * Places FeedCarouselContentLambda inside a CalendarSurface. Under the same 0xb mask check as the
 * inner lambda, it passes the result of b1.b as the surface's content. That call is keyed
 * -1386435837, the same key the inner lambda passes to U.
 */
package app.foryou

import app.feed.viewmodel.FeedCarouselViewModel
import t0.I
import t0.T
import t0.U
import t0.k_2
import ui.theme.CalendarSurface

internal class FeedCarouselsLambda(
    private val carousel: FeedCarouselViewModel.CarouselItem.FeedCarousel,
    private val adapter: CarouselsAdapter,
    private val holder: CarouselsAdapter.CarouselViewHolder,
) : (k_2?, Int) -> Unit {
    override fun invoke(composer: k_2?, i: Int) {
        if ((i and 0xb) != 2 || !composer!!.l()) {
            if (I()) {
                U(1734576401, i, -1, "com.jalverex.fever.home.foryou.adapter.CarouselsAdapter.FeedItemsCarouselComposeHolder.displayUI.<anonymous> (CarouselsAdapter.kt:300)")
            }
            CalendarSurface(null, null, b1.b(
                composer,
                -1386435837,
                true,
                FeedCarouselContentLambda(carousel, adapter, holder)
            ), composer, 384, 3)
            // T() runs only when I() holds, matching the guarded U() call above.
            if (I()) {
                T()
            }
        } else {
            composer!!.N()
        }
    }
}
