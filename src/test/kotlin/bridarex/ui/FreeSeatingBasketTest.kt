/*
 * Runs the free-selection seat map screen under Robolectric. openFreeMap signs in and opens
 * SeatingPlanActivity on booking data for session 1001, then finds FreeBridaRexFragment and its
 * child SeatingWebViewFragment. The test feeds JSON messages into that fragment's view model as
 * the page would, and reads the basket count, rows and continue button. Commands meant for the
 * page are read back as the latest event's SendMessage JSON. The main looper is idled by hand, and
 * waitFor keeps idling until a result shows up.
 */
package bridarex.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import booking2.BookingData
import booking2.SessionSelectorLevelProperties
import booking2.SessionSelectorLevelType
import bridarex.model.SeatingPlanInfo
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.bridarex.ui.activity.SeatingPlanActivity
import com.jalverex.fever.bridarex.ui.fragment.FreeBridaRexFragment
import com.jalverex.fever.bridarex.ui.fragment.SeatingWebViewFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import app.tags.NamedTagL

/** The free-selection seat map's basket, filled by the seats the map page adds and emptied through it. */
@RunWith(RobolectricTestRunner::class)
class FreeSeatingBasketTest {
    @After
    fun stop() {
        // Stops the global Koin context so each test's activity starts with new instances.
        stopKoin()
    }

    // Seats the page adds go into the basket under their session, priced together; the continue
    // button shows the total. Deleting a seat in the basket asks the page to release it, and once
    // the page reports it removed the basket and the total shrink.
    @Test
    fun seatsPickedOnTheFreeMapFillTheBasket() {
        val seating = openFreeMap()
        // The map is a child fragment of the seating fragment, found by its tag.
        val map = seating.childFragmentManager.findFragmentByTag("SeatingWebViewFragment") as SeatingWebViewFragment
        // Waits until the web view has loaded any URL at all before checking which one.
        waitFor { shadowOf(map.requireView() as WebView).lastLoadedUrl }
        // The path comes from seatingPoolId "1001", and the channel query comes from
        // SeatingPlanInfo's channel.
        assertEquals(TestFeverApplication.server!!.baseUrl() + "seating/1001/?channel=plan", shadowOf(map.requireView() as WebView).lastLoadedUrl)

        // This is the instance held in the map fragment's view model store, so messages given to
        // it reach what the screen observes.
        val page = ViewModelProvider(map)[SeatingWebViewViewModel::class.java]
        // The session is started before any seat is added, as the page would report it.
        page.handleMessage("""{"type":"session-started","payload":{"expiresAt":"2030-01-01T20:00:00Z","expiresInSeconds":600}}""")
        page.handleMessage("""{"type":"seat-added","payload":{"sessionId":"1001","seatReference":"A-7","seatLabel":"Row A, 7","validSelection":true}}""")
        page.handleMessage("""{"type":"seat-added","payload":{"sessionId":"1001","seatReference":"A-8","seatLabel":"Row A, 8","validSelection":true}}""")
        idle()
        val basket = seating.requireView()
        // The basket badge counts seats, so two seats show "2".
        assertEquals("2", basket.findViewById<TextView>(R.id.tv_basket).text.toString())
        // The three rows are one session row plus one row per seat. The test waits because the
        // list can be updated after this idle.
        waitFor { rows(basket.findViewById(R.id.rv_basket)).takeIf { it.size == 3 } }
        // The session row shows the session price times its seats: 2 × 6.50 = 13.00.
        assertEquals(listOf("Evening €13.00", "Row A, 7", "Row A, 8"), rows(basket.findViewById(R.id.rv_basket)))
        assertEquals("Buy tickets · €13.00", basket.findViewById<Button>(R.id.b_continue).text.toString())

        // Row 0 is the session row, so position 1 is seat A-7.
        rowView(basket.findViewById(R.id.rv_basket), 1).findViewById<android.view.View>(R.id.ic_delete).performClick()
        idle()
        // Deleting only asks the page to release the seat. The basket keeps A-7 until the page
        // answers with seat-removed.
        assertEquals(
            """{"type":"release-seats-by-reference","payload":{"seatReferences":["A-7"]}}""",
            (page.eventsLiveData.value!!.peekContent() as SeatingWebViewEvent.SendMessage).json
        )
        page.handleMessage("""{"type":"seat-removed","payload":{"sessionId":"1001","seatReference":"A-7","seatLabel":"Row A, 7","validSelection":true}}""")
        idle()
        waitFor { rows(basket.findViewById(R.id.rv_basket)).takeIf { it.size == 2 } }
        // With one seat left, the subtotal is 1 × 6.50.
        assertEquals(listOf("Evening €6.50", "Row A, 8"), rows(basket.findViewById(R.id.rv_basket)))
        assertEquals("Buy tickets · €6.50", basket.findViewById<Button>(R.id.b_continue).text.toString())
    }

    // The map's view rebuilt on the same fragment, as on a return from the back stack, keeps its page, basket and
    // filters: a seat the page adds goes into the basket, continue asks the page to finish, the filters button opens
    // the filters sheet.
    @Test
    fun theFreeMapKeepsWorkingWhenItsViewIsRebuilt() {
        val seating = openFreeMap()
        // Opens the filters once so the sheet has already been used before the rebuild.
        seating.requireView().findViewById<View>(R.id.fab_filters).performClick()
        // Detaching and attaching through the manager that holds the seating fragment destroys and
        // recreates its view but keeps the fragment instance. commitNow applies each step at once.
        val holder = seating.requireParentFragment().childFragmentManager
        holder.beginTransaction().detach(seating).commitNow()
        holder.beginTransaction().attach(seating).commitNow()
        // The map child is looked up again after the rebuild, and the test goes on with whatever
        // instance is found there now.
        val map = seating.childFragmentManager.findFragmentByTag("SeatingWebViewFragment") as SeatingWebViewFragment
        waitFor { shadowOf(map.requireView() as WebView).lastLoadedUrl }

        val page = ViewModelProvider(map)[SeatingWebViewViewModel::class.java]
        page.handleMessage("""{"type":"session-started","payload":{"expiresAt":"2030-01-01T20:00:00Z","expiresInSeconds":600}}""")
        page.handleMessage("""{"type":"seat-added","payload":{"sessionId":"1001","seatReference":"A-7","seatLabel":"Row A, 7","validSelection":true}}""")
        idle()
        val screen = seating.requireView()
        // One added seat gives a count of "1" on the rebuilt view.
        assertEquals("1", screen.findViewById<TextView>(R.id.tv_basket).text.toString())
        screen.findViewById<Button>(R.id.b_continue).performClick()
        idle()
        // Continue sends request-finish to the page rather than moving on by itself.
        assertEquals("""{"type":"request-finish"}""", (page.eventsLiveData.value!!.peekContent() as SeatingWebViewEvent.SendMessage).json)
        screen.findViewById<View>(R.id.fab_filters).performClick()
        idle()
        // The filters button still expands the bottom sheet on the rebuilt view.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(screen.findViewById<FrameLayout>(R.id.filters_bottom_sheet)).state)
    }

    // The seating screen opened on a plan's free-selection map, signed in.
    private fun openFreeMap(): FreeBridaRexFragment {
        // Stores the token the test server gives from signIn(1), so the screen's requests go out
        // signed in.
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        // The label and 6.5 EUR price here are what the basket rows and continue button show.
        val session = Session(id = 1001, currency = "EUR", label = "Evening", price = 6.5, hasAvailableTickets = true)
        // Level 102 is a SESSION level holding this session. seatingPoolId becomes the seating
        // URL's path segment.
        val booking = BookingData(
            plan = Plan(id = 101),
            levelInformation = mutableMapOf(102 to SessionSelectorLevelProperties(SessionSelectorLevelType.SESSION, listOf(Item(value = session)))),
            seatingPoolId = "1001",
        )
        // The extra's key has to match the one SeatingPlanActivity reads its SeatingPlanInfo from.
        val intent = Intent(RuntimeEnvironment.getApplication(), SeatingPlanActivity::class.java)
            .putExtra("seating_plan_info_arg", SeatingPlanInfo(bookingData = booking, channel = "plan"))
        // setup moves the activity through create, start and resume, so its fragments get added.
        val activity = Robolectric.buildActivity(SeatingPlanActivity::class.java, intent).setup().get()
        // The free map sits in a child manager of one of the activity's top-level fragments, so
        // each one is searched by tag until it appears.
        return waitFor { activity.supportFragmentManager.fragments.firstNotNullOfOrNull { holder ->
            holder.childFragmentManager.findFragmentByTag("FreeBridaRexFragment") as? FreeBridaRexFragment } }
    }

    private fun rowView(list: RecyclerView, position: Int): android.view.View {
        // Measuring with zero specs and laying out in a 1000×4000 frame makes RecyclerView create
        // holders for the positions. Otherwise findViewHolderForAdapterPosition finds nothing.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        // The !! throws if the position was not laid out.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    // Each row's texts, joined.
    private fun rows(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map { position ->
        val row = rowView(list, position)
        // Missing views and empty texts are dropped, so a seat row yields just its label and the
        // session row yields label and price.
        listOf(R.id.tv_label, R.id.tv_price).mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }
            .filter { it.isNotEmpty() }.joinToString(" ")
    }

    private fun <T : Any> waitFor(find: () -> T?): T {
        // At most 500 rounds of idling and a 10 ms sleep, about five seconds plus idle time,
        // before it gives up.
        repeat(500) {
            idle()
            // Returns from waitFor itself as soon as find gives a non-null value.
            find()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }

    /**
     * Runs every task queued on the main looper whose time has come.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
