package app.plan.selector2

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import com.jalverex.fever.plans.ui.view.SummaryHeaderSessionFragment
import org.robolectric.Robolectric
import app.api.PlanApi2
import app.booking.selection.CalendarState
import app.booking.selection.Effect
import app.booking.selection.SelectedItem
import app.booking.selection.SingleSessionSelectorViewModel
import app.booking.selection.TicketSelectorState
import app.exchange.FeatureFlag
import app.network.result.Result
import app.plan.booking.PurchaseFlowViewModel
import app.search3.Parameters
import booking2.ItemToPurchase
import calendar2.SingleDateSelectionState.RedLineState
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.SelectorType
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import experiment.ExperimentManager
import java.time.YearMonth
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.events.plan.ui.fragment.userselection.SelectorViewModelFactory
import com.jalverex.fever.data.plan.domain.model.selector.PaginatedSelectorLevel
import com.jalverex.fever.data.plan.domain.model.selector.SelectorLevel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The sessions of a plan's day for its session selector, as Koin's plan repository loads them from the server. */
@RunWith(RobolectricTestRunner::class)
class SessionSelectorJobTest {
    @After
    fun stop() {
        stopKoin()
    }

    // The day's session comes marked as the default one; a session found sold out at booking
    // stays sold out on the next load, and one the server has sold out comes so too.
    @Test
    fun theDaysSessionsComeWithTheDefaultAndTheSoldOutMarked() = runBlocking {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        val repository = GlobalContext.get().get<PlanRepository>()
        suspend fun day() = repository.getSelectorItemsByDate(101, 11, 1002, "2027-03-02", false).let {
            ((it as? Result.Success<PaginatedSelectorLevel> ?: throw AssertionError("$it")).data.level as SelectorLevel.Sessions).items.single()
        }

        val session = day()
        assertEquals(1002L, session.value!!.id)
        assertTrue(session.isDefault)
        assertFalse(session.isSoldOut)

        repository.updateSoldOutSession(1002)
        assertTrue(day().isSoldOut)

        repository.updateSoldOutSession()
        assertFalse(day().isSoldOut)
        TestFeverApplication.server!!.plans.session(1002).first["sold"] = 3L
        assertTrue(day().isSoldOut)
    }

    private fun signedInPlan(id: String): Plan = runBlocking {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        (GlobalContext.get().get<PlanApi2>().getPlan(id, null, emptyMap(), null) as Result.Success).data
    }

    private fun selector(plan: Plan, calendar: Boolean = false): SingleSessionSelectorViewModel {
        val flags = object : ExperimentManager by GlobalContext.get().get<ExperimentManager>() {
            override fun isFeatureEnabled(featureKey: app.control.Toggle, planId: String?) =
                calendar && featureKey == FeatureFlag.CalendarSelector
        }
        return SingleSessionSelectorViewModel(plan, "app", experimentManager = flags).also { it.fetchDataFromFirstTime(plan.places.first()) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun SingleSessionSelectorViewModel.sessions(): List<Item<Session>> =
        await { availabilityResult.value?.peekContent() as? Effect.SessionsLoaded }.properties.selectorLevel.items as List<Item<Session>>

    private fun <T> await(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("The selector did not get there")
    }

    // On the plan page a session and its number of tickets are picked, and the booking goes on to
    // checkout's payment summary for that session and count.
    @Test
    fun aPickedSessionAndTicketCountGoOnToCheckout() {
        val plan = signedInPlan("101")
        val selector = SelectorViewModelFactory(plan, "es").create(SingleSessionSelectorViewModel::class.java)
        selector.fetchDataFromFirstTime(plan.places.first())
        val session = selector.sessions().first { it.value!!.id == 1001L }
        selector.selectItem(session, SelectorType.SESSION)
        selector.selectTicketQuantity(2)
        val booking = (selector.selectorResult.value as SelectedItem.SessionTicketCountUpdated).bookingData

        val checkout = PurchaseFlowViewModel("plan", object : Parameters { override val params = emptyMap<String, Any?>() })
        checkout.startBooking(booking, null)
        val info = await { checkout.paymentSummaryEventState.value }.peekContent().bookingInfo
        assertEquals("1001", info.purchaseProcessData.sessionId)
        assertEquals(50.0, info.shoppingCart.totalPriceInfo.total, 0.0)

        // The summary's header shows the session with its tickets; its seats open under the chevron.
        val item = info.shoppingCart.sessionItems.single()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun header(session: CartSessionItem) = SummaryHeaderSessionFragment.newInstance(info, session).also {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }.requireView()
        val plain = header(item)
        assertEquals("Ticket 2", plain.findViewById<TextView>(R.id.tvTicketNumber).text.toString())
        assertTrue(plain.findViewById<TextView>(R.id.tvSubTotalTicketPrice).text.contains("50"))
        assertEquals(View.GONE, plain.findViewById<View>(R.id.flChevron).visibility)
        val seated = header(item.copy(seats = listOf("Row A, 7")))
        seated.findViewById<View>(R.id.flChevron).performClick()
        assertEquals(1, seated.findViewById<RecyclerView>(R.id.rvSessionDetails).adapter!!.itemCount)
        assertEquals(View.VISIBLE, seated.findViewById<View>(R.id.rvSessionDetails).visibility)
    }

    // The ticket stepper runs from the session's minimum to the seats left (capped by the order
    // limit); once the server has sold it out, a reload shows it with no stepper range.
    @Test
    fun theTicketStepperFollowsTheSeatsLeftAndLocksASoldOutSession() {
        val selector = selector(signedInPlan("101"))
        val session = selector.sessions().first { it.value!!.id == 1002L }
        selector.updateTicketSelector(ItemToPurchase(session.value!!, 1))
        assertEquals(TicketSelectorState.ShowTicketSelector(1, 3, 1), selector.getTicketSelectorState().value)

        TestFeverApplication.server!!.plans.session(1002).first["sold"] = 3L
        selector.retryLoad(-1)
        val soldOut = await { selector.sessions().first { it.value!!.id == 1002L }.takeIf { it.isSoldOut } }
        selector.updateTicketSelector(ItemToPurchase(soldOut.value!!, 1))
        assertEquals(TicketSelectorState.ShowTicketSelector(0, 0, 0), selector.getTicketSelectorState().value)
    }

    // With the calendar on, the months around the default session are marked day by day (a sold-out
    // day disabled, one with few seats left flagged), the first day with seats is picked and its
    // sessions load.
    @Test
    fun theCalendarMarksTheMonthsDaysAndOpensOnTheFirstWithSeats() {
        val plan = signedInPlan("101")
        TestFeverApplication.server!!.plans.session(1001).first["sold"] = 40L
        val selector = selector(plan, calendar = true)

        val calendar = await { selector.calendarState.value as? CalendarState.LoadNewCalendar }
        assertEquals(YearMonth.of(2027, 3), calendar.selectedMonth)
        assertEquals(mapOf("2027-03-01" to RedLineState.Disabled, "2027-03-02" to RedLineState.Enabled(true)), selector.availabilityByDate.value)
        assertEquals("2027-03-02", selector.selectedDate.value)
        assertEquals(listOf(1002L), selector.sessions().map { it.value!!.id })
    }
}
