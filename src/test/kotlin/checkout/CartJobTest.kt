package checkout

import app.network.result.Result
import app.remote.api.CartApi
import app.tags.NamedTagL
import booking2.ItemToPurchase
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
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

/** The started app's cart calls create a cart for a session's tickets, price it when it is prepared, discard it, and attend free sessions. */
@RunWith(RobolectricTestRunner::class)
class CartJobTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    @Test
    fun aCartIsCreatedForASessionPricedAndDiscarded() = runBlocking {
        val server = TestFeverApplication.server!!
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        val carts = GlobalContext.get().get<CartApi>()
        fun tickets(sessionId: Long, count: Int) =
            listOf(ItemToPurchase(Session(id = sessionId, hasAvailableTickets = true), count))

        val cartId = (carts.createCart(tickets(1001, 3), null, "app") as Result.Success).data.cartId
        val prepared = (carts.prepareBook(cartId) as Result.Success).data
        assertEquals(75.0 to "EUR", prepared.total to prepared.currency)
        assertEquals(listOf(1001L to 3), prepared.sessionItems.map { it.id to it.ticketNumber })

        // Session 1002 has three seats: four tickets are refused.
        assertTrue(carts.createCart(tickets(1002, 4), null, "app") is Result.Error)
        // A discarded cart can't be prepared any more.
        assertTrue(carts.cancelShoppingCart(cartId) is Result.Success)
        assertTrue(carts.prepareBook(cartId) is Result.Error)

        // A free session is attended with no cart; a paid one must go through a cart.
        assertTrue(carts.attendSession("1004", 2) is Result.Success)
        assertTrue(carts.attendSession("1001", 2) is Result.Error)
    }
}
