/*
 * Wraps a home section's raw items in the CarouselState subclass picked by the section type, with
 * one branch per type. Items arrive as Any and are cast to a list; a non-list throws
 * ClassCastException, while the element type is not checked until an item is read.
 */
package app.carousel3

import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import home.sections.BannerUI as BannerUi
import home.sections.CarouselState
import home.sections.HomeSectionType

object CarouselDataMapper {
    fun map(carouselType: HomeSectionType, items: Any): CarouselState {
        when (carouselType) {
            HomeSectionType.CARD_TYPE -> {
                return CarouselState.TopXState(
                    items as List<PlanSummary?>
                )
            }

            HomeSectionType.TOP_X_TYPE -> {
                return CarouselState.MultiColumnPlansState(
                    items as List<PlanSummary?>
                )
            }

            HomeSectionType.UPCOMING_EVENTS -> {
                return CarouselState.CardState(
                    items as List<PlanSummary?>
                )
            }

            HomeSectionType.MULTI_COLUMN_PLANS -> {
                return CarouselState.UpcomingEventsState(
                    items as List<PlanSummary?>
                )
            }

            // Only the banner branch casts to BannerUi; the four plan branches cast to
            // PlanSummary, pairing each type with the same state as CarouselErrorMapper.
            HomeSectionType.BANNER -> {
                return CarouselState.BannerState(
                    items as List<BannerUi?>
                )
            }
        }
    }
}
