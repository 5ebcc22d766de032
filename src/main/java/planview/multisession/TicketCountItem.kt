/*
 * Singleton item tag with a fixed tag string; toString returns TicketCount.
 */
package planview.multisession

data object TicketCountItem : MultiSessionItemTag("DetailedMultiSessionVerticalItem_TicketCount") {
    override fun toString(): String = "TicketCount"
}
