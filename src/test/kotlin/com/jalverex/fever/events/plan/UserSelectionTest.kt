package com.jalverex.fever.events.plan

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.api.PlanApi2
import app.network.result.Result
import app.tags.NamedTagL
import booking2.BookingData
import booking2.ItemToPurchase
import booking2.filterSessions
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.composedNodes
import com.jalverex.fever.text
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.fever.events.plan.ui.fragment.userselection.UserSelectionFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** Choosing a plan's session and its tickets in the session selector that the seat map's sheet hosts. */
@RunWith(RobolectricTestRunner::class)
class UserSelectionTest {
    @After
    fun stop() {
        stopKoin()
    }

    // The plan's venue is picked for the user, its sessions load from the server; tapping one and
    // adding a ticket hands the booking on with that session and two tickets.
    @Test
    fun aPickedSessionAndTicketCountAreHandedOn() {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        val plan = runBlocking { (GlobalContext.get().get<PlanApi2>().getPlan("101", null, emptyMap(), null) as Result.Success<Plan>).data }
        val bookings = mutableListOf<BookingData>()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val selection = UserSelectionFragment.newInstance(plan, null)
        selection.setListener(object : UserSelectionFragment.Listener {
            override fun onPlaceSelected(place: PlanDetailPlace) {}
            override fun onSelectionCleared() {}
            override fun onErrorMessage(message: String?) {}
            override fun onItemsChanged(items: List<ItemToPurchase<*>>) {}
            override fun onSessionSelectorShown() {}
            override fun onSessionSelectorReady() {}
            override fun onAddOnsHidden() {}
            override fun onAddOnsShown() {}
            override fun onBookingDataUpdated(bookingData: BookingData) {
                bookings.add(bookingData)
            }
        })
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, selection).commitNow()

        val firstSessionRow = { host.composedNodes().firstOrNull { it.text.startsWith("20:00") && SemanticsActions.OnClick in it.config } }
        awaitMain { firstSessionRow() != null }
        firstSessionRow()!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { bookings.isNotEmpty() }
        val increase = { host.composedNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "IncrementIconButton" } }
        awaitMain { increase() != null }
        increase()!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { bookings.last().itemsToPurchase.filterSessions().singleOrNull()?.ticketNumber == 2 }

        val session = bookings.last().itemsToPurchase.filterSessions().single()
        assertEquals(1001L, session.item.id)
        assertEquals(2, session.ticketNumber)
    }
}
