/*
 * Builds pre-purchase tracking parameters: the chosen session, the ticket count and the add-ons,
 * laid over any parameters passed in. It implements Parameters and Serializable itself, and
 * rebuilds the map on every read.
 */
package tracking

import analytics.PropertyName
import app.search3.Parameters
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import java.io.Serializable

data class PrePurchaseTrackingInfo(
    private val session: Session?,
    private val ticketNumber: Int?,
    private val hasAddOns: Boolean,
    private val addons: List<String>,
    private val trackingInfo: Parameters?,
    private val hasAnySessionWithDetails: Boolean,
    private val moreInfoOpened: Boolean
) : Parameters, Serializable {

    override val params: Map<String, Any?> get() {
        // Works on a copy of the passed parameters, so their source is left untouched, and the
        // keys set below override any of theirs with the same names.
        val params = (trackingInfo?.params ?: emptyMap()).toMutableMap()

        // A missing session gives an empty string for both id and price, and a null ticket count
        // gives 0, so these keys are always present.
        params.put(
            PropertyName.SESSION_ID.propertyName,
            session?.id ?: ""
        )

        params.put(
            PropertyName.PRICE.propertyName,
            session?.basePrice ?: ""
        )

        params.put(
            PropertyName.TICKET_COUNT.propertyName,
            ticketNumber ?: 0
        )

        params.put(
            PropertyName.HAS_ADD_ONS.propertyName,
            hasAddOns
        )

        params.put(
            PropertyName.ADDONS_CATEGORY_LIST.propertyName,
            addons
        )

        // The more-info flag is sent only when some session has details to open; otherwise the key
        // is absent.
        if(hasAnySessionWithDetails) {
            params.put(
                PropertyName.MORE_INFO_OPENED.propertyName,
                moreInfoOpened
            )
        }

        return params
    }
}
