package breakdown

import android.app.Application
import app.checkout.summary.SummaryItem
import app.order.ui.OrderTicketUI
import app.order.ui.OrderUI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.price.BasePriceUI
import ui.price.PriceItem
import ui.price.PriceItem.PriceType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BreakdownViewModelTest {

    private fun price(label: String, type: PriceType, amount: Double) =
        PriceItem.PriceUI(null, label, type, "es-ES", BasePriceUI(amount, "EUR"))

    @Test
    fun anOrdersBreakdownListsItsTicketsThenItsPriceLinesThenItsInstallments() {
        val tickets = price("Tickets", PriceType.TICKET_PRICE, 50.0)
        val fees = price("Booking fees", PriceType.BOOKING_FEES, 2.5)
        val total = price("Total", PriceType.TOTAL_PRICE, 52.5)
        val ticket = OrderTicketUI(5001, emptyList(), "", true, listOf(tickets), 1002, "2 Mar 20:00", 2, BasePriceUI(50.0, "EUR"))
        val installments = OrderUI.InstallmentsBreakdownUI(
            "EUR", 0.0, 0.0, "month", 3, 17.5, listOf(total), "https://terms.invalid", 0.0, 52.5, "es-ES",
        )
        val order = OrderUI(7001, null, "Candlelight", listOf(tickets, fees), listOf(total), listOf(ticket))

        val breakdown = BreakdownViewModel(order)
        assertEquals(
            listOf(
                SummaryItem.HeaderItem(7001, "Candlelight"), SummaryItem.TicketItem(ticket),
                SummaryItem.BodyItem(tickets), SummaryItem.BodyItem(fees),
            ),
            breakdown.breakdownItems.value!!.items,
        )
        assertEquals(listOf(total), breakdown.footerState.value!!.priceBreakdownFooterItems)
        // Paid in installments, the plan closes the list.
        assertEquals(
            SummaryItem.InstallmentsItem(installments),
            BreakdownViewModel(order.copy(installmentsBreakdown = installments)).breakdownItems.value!!.items.last(),
        )
    }
}
