/*
 * Tracking parameters for a release condition: order and ticket ids as strings and the ticket
 * count as a number.
 */
package app.tracking2

import analytics.PropertyName
import app.search3.Parameters

data class ReleaseConditionTrackingInfo(
    private val orderId: Long = -1,
    private val ticketCount: Int = 0,
    private val ticketId: Long = -1,
) : Parameters {
    override val params: Map<String, Any>
        get() = mutableMapOf<String, Any>().also {
            // Ids default to -1 and are written as "-1" when not given; the ticket count defaults
            // to 0.
            it[PropertyName.ORDER_ID.propertyName] = orderId.toString()
            it[PropertyName.TICKET_ID.propertyName] = ticketId.toString()
            it[PropertyName.TICKET_COUNT.propertyName] = ticketCount
        }
}
