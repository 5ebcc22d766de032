/*
 * Checks the order price breakdown three ways. The view model's item list and footer are built
 * from an order, and PriceBreakdownAdapter's view holder binds rows and opens the terms page.
 * formatCurrency falls back to a plain number when there is no known currency. The @Config runs
 * the tests on a plain Application, and the activity start is read back from Robolectric's shadow
 * of it.
 */
package breakdown

import android.app.Application
import android.widget.FrameLayout
import app.checkout.summary.SummaryItem
import app.binding.ConstraintTripleBinding
import app.pricebreakdown.PriceBreakdownAdapter
import app.support.formatCurrency
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import app.order.ui.OrderTicketUI
import app.order.ui.OrderUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.price.BasePriceUI
import ui.price.PriceItem
import ui.price.PriceItem.PriceType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BreakdownViewModelTest {

    /**
     * Builds a price row with no title in the es-ES locale and EUR. The tests rely on data-class
     * equality of these rows.
     */
    private fun price(label: String, type: PriceType, amount: Double) =
        PriceItem.PriceUI(null, label, type, "es-ES", BasePriceUI(amount, "EUR"))

    @Test
    fun anOrdersBreakdownListsItsTicketsThenItsPriceLinesThenItsInstallments() {
        val tickets = price("Tickets", PriceType.TICKET_PRICE, 50.0)
        val fees = price("Booking fees", PriceType.BOOKING_FEES, 2.5)
        val total = price("Total", PriceType.TOTAL_PRICE, 52.5)
        // A ticket for session 1002 holding 2 tickets, with the tickets price line as its own
        // breakdown.
        val ticket = OrderTicketUI(5001, emptyList(), "", true, listOf(tickets), 1002, "2 Mar 20:00", 2, BasePriceUI(50.0, "EUR"))
        // The plan's fields are never read back. The test only checks that the same plan object
        // ends the list.
        val installments = OrderUI.InstallmentsBreakdownUI(
            "EUR", 0.0, 0.0, "month", 3, 17.5, listOf(total), "https://terms.invalid", 0.0, 52.5, "es-ES",
        )
        // Price lines are tickets and fees, the footer holds only the total, and the order starts
        // without an installments plan, which copy adds below.
        val order = OrderUI(7001, null, "Candlelight", listOf(tickets, fees), listOf(total), listOf(ticket))

        val breakdown = BreakdownViewModel(order)
        // The expected order is the header with the order's id and name, then each ticket, then
        // each price line in the order's own order. The total is not in this list.
        assertEquals(
            listOf(
                SummaryItem.HeaderItem(7001, "Candlelight"), SummaryItem.TicketItem(ticket),
                SummaryItem.BodyItem(tickets), SummaryItem.BodyItem(fees),
            ),
            breakdown.breakdownItems.value!!.items,
        )
        // The footer is the order's second price list, passed through unchanged.
        assertEquals(listOf(total), breakdown.footerState.value!!.priceBreakdownFooterItems)
        // Paid in installments, the plan closes the list.
        assertEquals(
            SummaryItem.InstallmentsItem(installments),
            BreakdownViewModel(order.copy(installmentsBreakdown = installments)).breakdownItems.value!!.items.last(),
        )
    }

    @Test
    fun aBreakdownRowShowsItsPriceAndTheTermsRowOpensTheTermsPage() {
        val context = RuntimeEnvironment.getApplication()
        // The view holder is created with view type 0 under a bare FrameLayout parent. The binding
        // is laid over its item view to read the three texts.
        val holder = PriceBreakdownAdapter().onCreateViewHolder(FrameLayout(context), 0)
        val binding = ConstraintTripleBinding.bind(holder.itemView)

        // The first argument shows as the title, the label as the subtitle, and the amount
        // formatted for locale and currency as the footer.
        holder.bind(PriceItem.PriceUI("VAT included", "Tickets", PriceType.TICKET_PRICE, "es-ES", BasePriceUI(50.0, "EUR")))
        assertEquals("Tickets", binding.subtitleText.text.toString())
        assertEquals(formatCurrency(50.0, "es-ES", "EUR"), binding.footerText.text.toString())
        assertEquals("VAT included", binding.titleText.text.toString())

        // A terms row carries its URL as the value. Binding it makes the subtitle open that URL.
        holder.bind(PriceItem.ValueUI(null, "", PriceType.TERMS_AND_CONDITIONS, "es-ES", "https://terms.invalid"))
        binding.subtitleText.performClick()
        // Robolectric records each started activity on the application's shadow, and
        // nextStartedActivity takes the oldest one not yet read.
        val started = shadowOf(context).nextStartedActivity
        assertEquals(DynamicWebViewActivity::class.java.name, started.component!!.className)
        assertEquals("https://terms.invalid", started.getStringExtra(DynamicWebViewActivity.EXTRA_URL))
        // A plain price row bound into the same holder opens nothing when tapped.
        holder.bind(price("Tickets", PriceType.TICKET_PRICE, 50.0))
        binding.subtitleText.performClick()
        // Null means the tap after rebinding started nothing, so binding a price row drops the
        // terms click behaviour.
        assertNull(shadowOf(context).nextStartedActivity)
    }

    // A whole amount with no currency, or with one the device doesn't know, shows as a plain number with two decimals.
    @Test
    fun aWholeAmountWithNoKnownCurrencyShowsWithTwoDecimals() {
        // The es-ES locale gives a comma as the decimal separator. "ZZZ" stands for a code the
        // device has no currency for.
        assertEquals("50,00", formatCurrency(50, "es-ES", null))
        assertEquals("50,00", formatCurrency(50, "es-ES", "ZZZ"))
    }
}
