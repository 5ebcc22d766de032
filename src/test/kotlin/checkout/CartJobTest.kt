package checkout

import android.content.Intent
import android.os.Looper
import app.booking.summary.QuestionAction
import app.booking.summary.WeltaNiaViewModel
import app.booking3.WeltaNia
import app.network.result.Result
import events.WeltaNiaEvent as SubmitResult
import app.plan.booking.PurchaseFlowViewModel
import app.remote.api.CartApi
import app.search3.Parameters
import app.tags.NamedTagL
import booking2.BookingData
import booking2.ItemToPurchase
import checkout2.BookResult
import checkout.pricing.BookUseCase
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.feature.checkout.jalvenex.data.api.JalvenexApi
import com.jalverex.fever.feature.checkout.jalvenex.data.model.JalvenexBookBodyDTO
import com.jalverex.fever.feature.checkout.jalvenex.data.model.JalvenexCreatePaymentIntentBodyDTO
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer
import kotlinx.coroutines.runBlocking
import network.NetworkModuleAuthHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import retrofit2.Retrofit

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

    /** The plan screen's purchase flow makes and prices the cart, opens the payment, and once the cart is booked shows its order's tickets. */
    @Test
    fun thePurchaseFlowPricesTheCartAndShowsTheBookedOrder() {
        val server = signIn()
        val flow = PurchaseFlowViewModel("plan", NoTracking)
        flow.startBooking(booking(101, 1001, 2), null)
        val bookingInfo = await { flow.paymentSummaryEventState.value }.peekContent().bookingInfo
        val cartId = bookingInfo.shoppingCart.cartId
        assertEquals(50.0, bookingInfo.shoppingCart.totalPriceInfo.total, 0.0)
        assertEquals("1001", bookingInfo.purchaseProcessData.sessionId)

        // The payment screen polls the cart's booking: a cart not paid yet has none, and polling goes on.
        val polling = BookUseCase(GlobalContext.get().get())
        assertNull((runBlocking { polling.book(bookingInfo) } as Result.Success).data)

        // The payment screen pays and books the cart.
        val checkout = GlobalContext.get().get<Retrofit>(NetworkModuleAuthHolder).create(JalvenexApi::class.java)
        val booked = runBlocking {
            val transaction = checkout.getPaymentToken(null, cartId, body = JalvenexCreatePaymentIntentBodyDTO("card", null)).transactionId
            server.pay(transaction)
            checkout.book(null, "1", cartId, bookingBody = JalvenexBookBodyDTO(cartId, transaction, "ext", "card"))
        }
        assertEquals(booked.orderId, (runBlocking { polling.book(bookingInfo) } as Result.Success).data!!.orderId)
        flow.loadTicketPreview(Intent().putExtra("book_result", BookResult(booked.orderId, booked.ticketId)))
        val preview = await { flow.ticketPreviewEventState.value }.peekContent()
        assertEquals(booked.orderId, preview.orderUI!!.orderId)
        assertEquals(cartId, preview.bookingInfo.shoppingCart.cartId)
    }

    /** Unanswered booking questions open the questions instead of the payment until they are answered; a free cart skips the payment. */
    @Test
    fun unansweredQuestionsHoldThePaymentAndAFreeCartSkipsIt() {
        signIn()
        val flow = PurchaseFlowViewModel("plan", NoTracking)
        flow.startBooking(booking(102, 1003, 1), null)
        val cartId = await { flow.weltaNiaEventState.value }.peekContent().bookingInfo.shoppingCart.cartId
        assertNull(flow.paymentSummaryEventState.value)

        // The questions form lists the plan's question in the order's section, refuses a blank answer and keeps a given one.
        val form = WeltaNiaViewModel(WeltaNia(bookingInfo = flow.weltaNiaEventState.value!!.peekContent().bookingInfo, planId = "102"))
        assertEquals(QuestionAction.CreateGroupSection(0), await { form.questions.value }.first())
        assertEquals("q-guest", (form.questions.value!![1] as QuestionAction.LoadTextType).question.id)
        form.submit(listOf(BookingQuestionAnswer(listOf(" "), "q-guest")), emptyList())
        assertTrue(await { form.submitResult.value?.peekContent() as? SubmitResult.ShowError }.message!!.contains("must be answered"))
        form.submit(listOf(BookingQuestionAnswer(listOf("Ada Lovelace"), "q-guest")), emptyList())
        assertEquals("answers-$cartId", await { form.submitResult.value?.peekContent() as? SubmitResult.ActionSucceeded }.answersGroupId)
        flow.reloadWeltaNia()
        assertEquals(cartId, await { flow.paymentSummaryEventState.value }.peekContent().bookingInfo.shoppingCart.cartId)

        val free = PurchaseFlowViewModel("plan", NoTracking)
        free.startBooking(booking(103, 1004, 2), null)
        assertEquals(0.0, await { free.freeSessionEventState.value }.peekContent().bookingInfo.shoppingCart.totalPriceInfo.total, 0.0)
        assertNull(free.paymentSummaryEventState.value)
    }

    private object NoTracking : Parameters {
        override val params: Map<String, Any?> = emptyMap()
    }

    private fun signIn() = TestFeverApplication.server!!.also {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, it.signIn(1))
    }

    private fun booking(planId: Long, sessionId: Long, count: Int) = BookingData(
        plan = Plan(id = planId),
        itemsToPurchase = mutableListOf(ItemToPurchase(Session(id = sessionId, hasAvailableTickets = true), count)),
    )

    private fun <T> await(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("The purchase flow did not get there")
    }
}
