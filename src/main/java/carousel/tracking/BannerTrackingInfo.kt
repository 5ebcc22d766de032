/*
 * Builds tracking parameters for a banner from its action, making a fresh map on every read of
 * params; which key is set depends on the action type.
 */
package carousel.tracking

import analytics.PropertyName
import app.search3.Parameters
import home.sections.BannerUI as BannerUi
import com.jalverex.fever.data.plan.domain.model.plan.ActionItem as BannerAction

class BannerTrackingInfo(private val banner: BannerUi) : Parameters {

    override val params: Map<String, Any>
        get() = mutableMapOf<String, Any>().also { map ->
            when (val action = banner.action) {
                is BannerAction.PlanDetail -> {
                    map[PropertyName.PLAN_ID.propertyName] = action.planId
                }

                is BannerAction.Search -> {
                    // A search with no category ID adds nothing, just as an unknown action does,
                    // so params can be an empty map.
                    val query = action.params.categoryId
                    if (query != null) map[CarouselPlansEvent.TrackingKey.CATEGORY_ID.propertyName] =
                        query
                }

                BannerAction.Unknown -> {
                }
            }
        }
}
