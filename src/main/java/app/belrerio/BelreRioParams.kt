/*
 * Turns a plan into an analytics property map. Each read of params rebuilds the map from the
 * plan's current state, so the values follow any change in the plan.
 */
package app.belrerio

import analytics.PropertyName
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import app.search3.Parameters

class BelreRioParams(
    private val plan: Plan
) : Parameters {
    override val params: Map<String, Any?> get() {
        // A missing session or video becomes an empty string, so these keys are always present.
        // HAS_VIDEO is true only for a non-null, non-empty video id.
        val params = mutableMapOf<String, Any>(
            PropertyName.CATEGORY.propertyName to plan.category,
            PropertyName.PLAN_ID.propertyName to plan.id.toString(),
            PropertyName.PLAN_NAME.propertyName to plan.title,
            PropertyName.HAS_VIDEO.propertyName to plan.youtubeId.isNullOrEmpty().not(),
            PropertyName.IS_TIMELESS.propertyName to plan.isTimeless,
            PropertyName.HAS_ADD_ONS.propertyName to plan.hasAddOns,
            PropertyName.PRICE.propertyName to (plan.defaultSession?.price ?: ""),
            PropertyName.SESSION_ID.propertyName to (plan.defaultSession?.id ?: ""),
            PropertyName.VIDEO_ID.propertyName to (plan.youtubeId ?: ""),
            PropertyName.CURRENCY.propertyName to plan.priceInfo.currency
        )

        plan.defaultSession?.let { session ->
            params[PropertyName.PLAN_TYPE.propertyName] = when {
                plan.isGiveaway -> PropertyName.IS_GIVEAWAY.propertyName
                session.price > 0.0 -> PropertyName.PLAN_PREPAID.propertyName
                else -> PropertyName.PLAN_RSVP.propertyName
            }
        }

        // Ids and names are filled in one pass, so both lists share the same index order.
        val placeIdList = ArrayList<Long>()
        val placeNameList = ArrayList<String>()
        plan.places.forEach {
            placeIdList.add(it.id)
            placeNameList.add(it.name)
        }
        params[PropertyName.PLACE_ID_LIST.propertyName] = placeIdList
        params[PropertyName.PLACE_NAME_LIST.propertyName] = placeNameList

        return params
    }
}
