/*
 * Builds tracking parameters for loaded add-ons by copying any parent parameters and then adding
 * the add-on label and category lists.
 */
package app.tracking2

import analytics.PropertyName
import app.search3.Parameters
import java.io.Serializable

data class AddOnsLoadedTrackingInfo(
    private val addOnsCategory: List<String>,
    private val addOnsLabel: List<String>,
    private val trackingInfo: Parameters?
) : Parameters, Serializable {

    override val params get() = mutableMapOf<String, Any?>().also {
        trackingInfo?.also { trackingInfo -> it.putAll(trackingInfo.params) }

        // These keys are written after the copy, so they replace same-named parent keys.
        it[PropertyName.ADDONS_LABELS_LIST.propertyName] = addOnsLabel
        it[PropertyName.ADDONS_CATEGORY_LIST.propertyName] = addOnsCategory
    }
}
