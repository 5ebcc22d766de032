/*
 * Builds filler carousel state for a section type from placeholder items, using the same
 * type-to-state pairing as CarouselDataMapper. Plan carousels get lists of separate
 * PlanSummaryFactory placeholders, and the banner gets a single blank banner from
 * BannerItemFactory.
 */
package app.carousel3

import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import home.sections.CarouselState
import home.sections.HomeSectionType

object CarouselErrorMapper {
    fun map(carouselType: HomeSectionType): CarouselState {
        when (carouselType) {
            HomeSectionType.CARD_TYPE -> {
                return CarouselState.TopXState(
                    mutableListOf<PlanSummary?>().apply {
                        // Each plan carousel gets four placeholders, except MULTI_COLUMN_PLANS,
                        // which gets three.
                        repeat(4) {
                            add(PlanSummaryFactory.create())
                        }
                    }
                )
            }

            HomeSectionType.TOP_X_TYPE -> {
                return CarouselState.MultiColumnPlansState(
                    mutableListOf<PlanSummary?>().apply {
                        repeat(4) {
                            add(PlanSummaryFactory.create())
                        }
                    }
                )
            }

            HomeSectionType.UPCOMING_EVENTS -> {
                return CarouselState.CardState(
                    mutableListOf<PlanSummary?>().apply {
                        repeat(4) {
                            add(PlanSummaryFactory.create())
                        }
                    }
                )
            }

            HomeSectionType.MULTI_COLUMN_PLANS -> {
                return CarouselState.UpcomingEventsState(
                    mutableListOf<PlanSummary?>().apply {
                        repeat(3) {
                            add(PlanSummaryFactory.create())
                        }
                    }
                )
            }

            HomeSectionType.BANNER -> {
                // This is a one-item list whose banner has id 0, blank strings and
                // ActionItem.Unknown.
                return CarouselState.BannerState(
                    mutableListOf(BannerItemFactory.create())
                )
            }
        }
    }
}
