/*
 * Plan-detail tracking parameters: copies any parent params, sets the event source and, when an
 * index is given, the purchase index.
 */
package app.tracking2

import analytics.PropertyName
import app.search3.Parameters
import java.io.Serializable

data class DefaultPlanDetailTrackingInfo(
    private val source: String,
    private val index: Int? = null,
    private val trackingInfo: Parameters? = null
) : Serializable, Parameters {

    override val params
        get() = mutableMapOf<String, Any?>().also {
            trackingInfo?.also { trackingInfo -> it.putAll(trackingInfo.params) }

            it[PropertyName.EVENT_SOURCE.propertyName] = source

            // A null index leaves the purchase index key unwritten, so any value copied from the
            // parent stays.
            index?.also { index ->
                it[PropertyName.PURCHASE_INDEX.propertyName] = index
            }
        }
}
