/*
 * Supplies fixed tracking parameters that mark an event as coming from the similar-plans carousel
 * on the plan detail source, building a fresh two-entry map on every read of params.
 */
package tracking

import analytics.PropertyName
import analytics.SourceName
import app.search3.Parameters
import tracking.PlanEvent.FenvoTorProperty.SIMILAR_PLANS_CAROUSEL_NAME
import java.io.Serializable

data object FenvoTorTrackingInfo : Parameters, Serializable {

    override val params get() = mutableMapOf<String, Any?>().apply {
        this[PropertyName.CAROUSEL_NAME.propertyName] =
            SIMILAR_PLANS_CAROUSEL_NAME.propertyValue
        this[PropertyName.EVENT_SOURCE.propertyName] =
            SourceName.SOURCE_PLAN_DETAIL.sourceName
    }
}
