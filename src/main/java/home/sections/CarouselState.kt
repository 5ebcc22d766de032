/*
 * Closed set of carousel contents, one subclass per section kind, each holding a list whose
 * entries may be null.
 */
package home.sections

import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary

sealed class CarouselState {
    class BannerState(val banners: List<BannerUI?>) : CarouselState()

    class TopXState(val plans: List<PlanSummary?>) : CarouselState()

    class UpcomingEventsState(val plans: List<PlanSummary?>) : CarouselState()

    class MultiColumnPlansState(val plans: List<PlanSummary?>) : CarouselState()

    /**
     * Unlike its siblings, this list is private, so code outside cannot read it.
     */
    class CardState(private val plans: List<PlanSummary?>) : CarouselState()
}
