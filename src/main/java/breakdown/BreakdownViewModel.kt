/*
 * Turns one order into two LiveData values for a breakdown screen: the ordered summary rows and
 * the footer price items. Both are set once during construction, and no later method sets them
 * again, so they reflect the order as it was passed in.
 */
package breakdown

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.checkout.summary.SummaryItem
import app.order.ui.OrderUI
import ui.price.PriceItem

internal class BreakdownViewModel(private val order: OrderUI) : ViewModel() {

    /**
     * Wraps the row list so observers get a single value, and two states compare equal when their
     * lists are equal element by element.
     */
    class BreakdownInformationState(val items: List<SummaryItem>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BreakdownInformationState) return false
            if (items != other.items) return false
            return true
        }
        override fun hashCode(): Int = items.hashCode()
        override fun toString(): String { return "LoadBreakdownInformationState(items=$items)" }
    }

    class FooterState(val priceBreakdownFooterItems: List<PriceItem>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FooterState) return false
            if (priceBreakdownFooterItems != other.priceBreakdownFooterItems) return false
            return true
        }
        override fun hashCode(): Int = priceBreakdownFooterItems.hashCode()
        override fun toString(): String { return "LoadFooterState(priceBreakdownFooterItems=$priceBreakdownFooterItems)" }
    }

    private val _breakdownItems = MutableLiveData<BreakdownInformationState>()
    val breakdownItems: LiveData<BreakdownInformationState> = _breakdownItems
    private val _footerState = MutableLiveData<FooterState>()
    val footerState: LiveData<FooterState> = _footerState

    /**
     * The values are assigned directly, and LiveData.setValue requires the main thread, so this
     * ViewModel must be created there.
     */
    init {
        _footerState.value = FooterState(order.priceBreakdownItemsFooter)
        buildItems()
    }

    /**
     * Rows are built in a fixed order: one header with order id and plan name, one row per ticket,
     * one per price line, then an installments row only if installmentsBreakdown is non-null. For
     * example, 2 tickets, 3 price lines and no installments give 6 rows.
     */
    private fun buildItems() {
        val items = ArrayList<SummaryItem>()
        items.add(SummaryItem.HeaderItem(order.orderId, order.planName))
        order.tickets.forEach { items.add(SummaryItem.TicketItem(it)) }
        order.priceBreakdownItems.forEach { items.add(SummaryItem.BodyItem(it)) }
        order.installmentsBreakdown?.let { items.add(SummaryItem.InstallmentsItem(it)) }
        _breakdownItems.value = BreakdownInformationState(items)
    }
}
