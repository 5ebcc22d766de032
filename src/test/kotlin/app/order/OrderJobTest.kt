/*
 * Fetches an order from the test application's server through the order gateway, maps it to the UI
 * model and builds its price breakdown. It then swaps the stored access token to another user and
 * finds the same order is no longer returned.
 */
package app.order

import app.network.result.Result
import app.order.ui.toOrderUI
import app.tags.NamedTagL
import breakdown.BreakdownViewModel
import com.jalverex.fever.TestFeverApplication
import component.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import ui.price.PriceItem

/** The started app's order gateway fetches the signed-in user's order from the API, and its breakdown shows it. */
@RunWith(RobolectricTestRunner::class)
class OrderJobTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    @Test
    fun anOrderIsFetchedWithItsTicketsAndPrices() = runBlocking {
        // The test application exposes its server; the test needs it to be running.
        val server = TestFeverApplication.server!!
        // signIn(1) returns a token for user 1, and storing it as the access token makes the
        // gateway's calls on that user's behalf.
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        val orders = AppComponent.get().orderGateway()

        // The cast fails the test if the fetch returned an error.
        val order = (orders.getOrder(7001) as Result.Success).data
            .toOrderUI("es-ES", "EUR", AppComponent.get().resourceProvider())
        assertEquals("Candlelight: Vivaldi", order.planName)
        assertEquals(listOf(3), order.tickets.map { it.ticketNumber })
        // The footer holds exactly one item, the total, which is 75.0.
        val total = BreakdownViewModel(order).footerState.value!!.priceBreakdownFooterItems.single() as PriceItem.PriceUI
        assertEquals(PriceItem.PriceType.TOTAL_PRICE to 75.0, total.type to total.price.amount)

        // Another user's order is not found.
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(2))
        // Replacing the stored token is enough: the same gateway instance now asks as user 2 and
        // gets an error.
        assertTrue(orders.getOrder(7001) is Result.Error)
    }
}
