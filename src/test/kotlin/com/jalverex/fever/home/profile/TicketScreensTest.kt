package com.jalverex.fever.home.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.network.result.Result
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.signInByEmailCode
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.home.profile.ui.activity.QrFullScreenActivity
import com.jalverex.fever.home.profile.ui.activity.TicketDetailActivity
import com.jalverex.fever.home.profile.ui.activity.ValidationActivity
import com.jalverex.fever.home.profile.ui.view.ValidationView
import component.AppComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import tickets.validation.ValidationTicketType
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import app.ticket.detail.CheckInViewModel
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel
import com.jalverex.fever.ticket.order.ui.fragment.OrderDetailsFragment
import org.junit.Assert.assertTrue
import webview.CookieSink
import app.evrivio.Evrivio
import app.tracking.events.ShareSource
import com.jalverex.fever.home.profile.ui.activity.TransferTicketActivity
import com.jalverex.shared_ui.common.view.TicketCountView
import analytics.AnalyticsTracker
import analytics.TrackerName
import analytics.events.NamedEvent
import app.tracking.events.AnalyticsEvent
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.home.profile.ui.activity.PurchasedTicketsActivity
import com.jalverex.fever.home.profile.ui.fragment.TicketShortcutFragment
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.home.profile.ui.activity.TicketExchangeActivity
import java.time.Duration
import app.exchange.FeatureFlag
import com.jalverex.fever.clickComposed
import com.jalverex.fever.composedNodes
import com.jalverex.fever.home.profile.ui.activity.CheckInActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.onlyFlagOn
import com.jalverex.fever.text
import com.jalverex.fever.ui.view.FeverBottomNavigationView.Tab
import com.jalverex.fever.util.views.DialogInfoFragment

/** The ticket screens, for tickets that the API server stand-in serves. */
@RunWith(RobolectricTestRunner::class)
class TicketScreensTest {
    private val server get() = TestFeverApplication.server!!

    @Before
    fun signIn() {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        AppComponent.get().sessionPreferences().currentUserId = "1"
    }

    @After
    fun stop() {
        stopKoin()
    }

    private fun ticket(id: Long): Ticket =
        (runBlocking { AppComponent.get().provideUserTicketsRepository().getTicket(id).first() } as Result.Success).data

    @Test
    fun theFullScreenCodesShowTheTicketsCodeAndWhatIsLeftOfIt() {
        val ticket = ticket(5001)
        val intent = Intent(RuntimeEnvironment.getApplication(), QrFullScreenActivity::class.java)
            .putExtra("extra_ticket", ticket)
            .putExtra("qr_position", 0)
        val screen = Robolectric.buildActivity(QrFullScreenActivity::class.java, intent).setup().get()

        assertEquals(ticket.planName, screen.findViewById<TextView>(R.id.tvProfileToolbarTitle).text.toString())
        assertEquals("MAD-5001", screen.findViewById<TextView>(R.id.tvCode).text.toString())
        assertEquals(ticket.numTicketsRemaining.toString(), screen.findViewById<TextView>(R.id.tvTicketAvailable).text.toString())
    }

    private fun swipeOnValidationScreen(ticket: Ticket): ValidationActivity {
        // The swipe hint's animation restarts itself for as long as the screen shows; frames wait for the clock.
        ShadowChoreographer.setPaused(true)
        val intent = Intent(RuntimeEnvironment.getApplication(), ValidationActivity::class.java)
            .putExtra("EXTRA_VALIDATION_TYPE", ValidationTicketType.Single(ticket))
        val screen = Robolectric.buildActivity(ValidationActivity::class.java, intent).setup().get()
        val swipe = screen.findViewById<ValidationView>(R.id.checkValidation)
        val listener = ValidationView::class.java.getDeclaredField("validationListener")
            .apply { isAccessible = true }.get(swipe) as ValidationView.ValidationListener
        listener.onValidationSuccess()
        return screen
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
    }

    /** The swipe control shows, and a finished swipe validates every pending ticket on the server and hands the updated ticket back. */
    @Test
    fun aSwipeOnTheValidationScreenValidatesThePendingTickets() {
        val screen = swipeOnValidationScreen(ticket(5001))
        awaitMain { shadowOf(screen).resultCode == Activity.RESULT_OK }
        // Frames wait for the clock here: one passes, so the screen is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val swipe = screen.findViewById<View>(R.id.checkValidation)
        assertTrue("${swipe.measuredWidth}x${swipe.measuredHeight}", swipe.measuredWidth > 0 && swipe.measuredHeight > 0)

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(0, (shadowOf(screen).resultIntent.getSerializableExtra("ticket_data") as Ticket).numTicketsRemaining)
        assertEquals(0, ticket(5001).numTicketsRemaining)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openDetail(ticketId: String): TicketDetailActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TicketDetailActivity.start(host, ticketId)
        return Robolectric.buildActivity(TicketDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** A ticket opens its detail screen, which shows its plan with the user info part bound to the same ticket, and its session's start. */
    @Test
    fun aTicketOpensItsDetailScreenWithItsUserInfo() {
        val ticket = ticket(5001)
        val screen = openDetail("5001")
        val title = screen.findViewById<TextView>(R.id.tvProfileToolbarTitle)
        val userInfoTitle = screen.findViewById<TextView>(R.id.tv_title_ticket)
        val date = screen.findViewById<TextView>(R.id.tv_date_title)
        awaitMain { title.text.isNotEmpty() && userInfoTitle.text.isNotEmpty() && date.text.isNotEmpty() }

        assertEquals(ticket.planName, title.text.toString())
        assertEquals(ticket.planName, userInfoTitle.text.toString())
        // Session 1001 of the seed starts on 1 March 2027 at 20:00.
        assertEquals("Mar 1, 20:00", date.text.toString())
    }

    /**
     * A ticket validated in the app offers its validation on the detail: the button asks for confirmation and opens the
     * validation screen; once its only ticket is validated there, the detail's validation row counts it as validated.
     */
    @Test
    fun anInAppTicketsDetailOffersItsValidation() {
        val screen = openDetail("5002")
        val title = screen.findViewById<TextView>(R.id.tvProfileToolbarTitle)
        awaitMain { title.text.isNotEmpty() }
        val validate = screen.findViewById<View>(R.id.btnValidate)
        assertTrue(validate.isShown && validate.isEnabled)
        validate.performClick()
        val confirm = { screen.supportFragmentManager.fragments.filterIsInstance<DialogInfoFragment>().firstOrNull()?.view }
        awaitMain { confirm() != null }
        confirm()!!.findViewById<View>(R.id.btDialogAction).performClick()

        assertEquals(ValidationActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)

        val validation = swipeOnValidationScreen(ticket(5002))
        awaitMain { shadowOf(validation).resultCode == Activity.RESULT_OK }
        val validated = openDetail("5002")
        val count = validated.findViewById<TextView>(R.id.tvValidationCount)
        awaitMain { count.text.isNotEmpty() }
        assertEquals("1 ticket validated", "${count.text} ${validated.findViewById<TextView>(R.id.tvValidationText).text}")
    }

    /** A ticket released on check-in shows its condition on the detail, whose button opens the check-in. */
    @Test
    fun aTicketReleasedOnCheckInOffersTheCheckIn() {
        onlyFlagOn(FeatureFlag.TicketReleaseCondition)
        val screen = openDetail("5003")
        awaitMain { screen.composedNodes().any { it.text == "Check in" } }
        screen.clickComposed("Check in")

        assertEquals(CheckInActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    /** The rows' plan titles, each row brought into view in turn. */
    private fun RecyclerView.rowTitles(): List<String> = (0 until (adapter?.itemCount ?: 0)).mapNotNull { position ->
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.tvPurchasedTicketPlanTitle)?.text?.toString()
    }

    /** The tickets tab lists the user's tickets page after page, each once, and stops at the last. */
    @Test
    fun theTicketsTabListsEachTicketOnce() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.selectTab(Tab.Tickets())
        val list = { home.findViewById<RecyclerView>(R.id.rvPurchasedTickets) }
        // Three rows and no loading footer after them: the third item is a row as the first is.
        awaitMain { list()?.adapter?.let { it.itemCount == 3 && it.getItemViewType(2) == it.getItemViewType(0) } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf("Sunset Kayak", "Jazz on the Roof", "Candlelight: Vivaldi"), list()!!.rowTitles())
        assertEquals(3, list()!!.adapter!!.itemCount)
    }

    /** A transfer as a link sends the picked number of tickets and shows the link's dialog, which says how many it carries. */
    @Test
    fun aTransferAsALinkSendsThePickedTicketsAndShowsItsLink() {
        signInByEmailCode()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TransferTicketActivity.start(host, 5001, ShareSource.TICKET_TRANSFER, Evrivio.SimpleEvrivio, 1)
        val screen = Robolectric.buildActivity(TransferTicketActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        awaitMain { screen.findViewById<TextView>(R.id.tvAvailableTickets).text.isNotEmpty() }
        val transfer = screen.findViewById<View>(R.id.btTransferTicketButton)
        assertEquals(false, transfer.isEnabled)

        screen.findViewById<TicketCountView>(R.id.tcvTicketCount).setCurrentValue(2)
        transfer.performClick()
        val form = screen.supportFragmentManager.findFragmentByTag("TransferTicketFragment")!!
        val dialog = { form.childFragmentManager.findFragmentByTag("TransferTicketResultFragment")?.view }
        awaitMain { dialog() != null }

        assertEquals("Share this link to transfer 2 tickets", dialog()!!.findViewById<TextView>(R.id.tvDescription).text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // Sharing offers the link, marked as a ticket transfer's and carrying the user's ref, to every app through the chooser.
        dialog()!!.findViewById<View>(R.id.btDialogAction).performClick()
        val shared = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, "utm_source=ticket_transfer" in shared && shared.endsWith("&ref=ana-ruiz"))
    }

    /** The ticket's price opens its order's details, with the ticket's breakdown row: its session's day and time, and its number. */
    @Test
    fun theTicketsPriceOpensItsOrderDetails() {
        val detail = TicketDetailViewModel(5001)
        val events = mutableListOf<TicketDetailViewModel.UiEvent>()
        detail.uiEvent.observeForever { it.getContentIfNotHandled()?.let(events::add) }
        detail.priceState.observeForever { }
        detail.loadTicket()
        awaitMain { detail.priceState.value != null }
        detail.onPriceClick()
        val order = (events.last() as TicketDetailViewModel.UiEvent.OpenOrderDetails).order

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OrderDetailsFragment.newInstance(order).show(host.supportFragmentManager, "order_detail_fragment")
        val ticket = order.tickets.single()
        val shown = { host.supportFragmentManager.findFragmentByTag("order_detail_fragment")?.view?.let(::texts).orEmpty() }
        // Session 1001 of the seed, labelled as a reader reads it.
        awaitMain { "Mon, Mar 1, 2027, 20:00" in shown() }
        assertTrue(shown().toString(), "Mon, Mar 1, 2027, 20:00" in shown() && "Ticket ${ticket.ticketNumber}" in shown())
    }

    /** Check-in hands the signed-in user's cookies to the web page it opens, and closes when the page says it is done. */
    @Test
    fun checkInOpensItsPageWithTheUsersCookiesAndClosesWhenThePageIsDone() {
        signInByEmailCode()
        val checkIn = CheckInViewModel("https://checkin.invalid/order/7001")
        awaitMain { checkIn.uiState.value.webViewBuilder != null }
        val cookies = mutableListOf<String>()
        checkIn.uiState.value.webViewBuilder!!.let { builder ->
            val settings = builder.javaClass.getDeclaredField("settings").apply { isAccessible = true }.get(builder)
            (settings as app.webview.WebviewSettings).credentialsManager!!.dispatchEvent(object : CookieSink {
                override fun addCookies(activeCookies: List<Pair<String, Any>>, webviewDomain: String) {
                    cookies += activeCookies.map { it.first }
                }
                override fun flushCookies(expiredCookies: List<Pair<String, Any>>) = Unit
            })
        }
        assertEquals(listOf("fever_cookies_configuration", "fv_user_information_app"), cookies)
        assertEquals(false, checkIn.uiState.value.shouldClose)

        checkIn.onEvent("on-action-succeed", null)
        assertEquals(true, checkIn.uiState.value.shouldClose)
    }

    /** The purchased tickets screen lists the server's first page of tickets, and a row opens that ticket's detail. */
    @Test
    fun thePurchasedTicketsScreenListsTheTicketsAndARowOpensItsDetail() {
        val screen = Robolectric.buildActivity(PurchasedTicketsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvPurchasedTickets)
        awaitMain { (list.adapter?.itemCount ?: 0) >= 2 }

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(TicketDetailActivity::class.java.name, opened.component?.className)
        assertEquals("5002", opened.getStringExtra("ticket_id"))
    }

    /** The feed's ticket shortcut shows the ticket's plan, and its action opens the ticket and closes the popup, tracked as such. */
    @Test
    fun theTicketShortcutShowsThePlanAndOpensTheTicket() {
        val tracked = mutableListOf<NamedEvent>()
        loadKoinModules(module {
            single<AnalyticsTracker> {
                object : AnalyticsTracker {
                    override val name = TrackerName.MIXPANEL
                    override fun trackAction(event: NamedEvent) { tracked += event }
                }
            }
        })
        val ticket = ticket(5001)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TicketShortcutFragment.newInstance(ticket).show(host.supportFragmentManager, "shortcut")
        shadowOf(Looper.getMainLooper()).idle()
        val popup = host.supportFragmentManager.findFragmentByTag("shortcut") as TicketShortcutFragment
        assertEquals(ticket.planName, popup.requireView().findViewById<TextView>(R.id.tvTicketTitle).text.toString())

        popup.requireView().findViewById<View>(R.id.btDialogAction).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(TicketDetailActivity::class.java.name, opened.component?.className)
        assertEquals("5001", opened.getStringExtra("ticket_id"))
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("shortcut"))
        assertEquals(listOf(AnalyticsEvent.ShortcutModalView::class, AnalyticsEvent.ShortcutTypeEvent::class), tracked.map { it::class })
    }

    /** The exchange screen gives the ticket back and, once its success message has shown, opens the freed plan and closes. */
    @Test
    fun theExchangeScreenGivesTheTicketBackAndOpensItsPlan() {
        val ticket = ticket(5001)
        val intent = Intent(RuntimeEnvironment.getApplication(), TicketExchangeActivity::class.java).putExtra("ticket_data", ticket)
        val screen = Robolectric.buildActivity(TicketExchangeActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.btPerformCancelAndRefundButton).performClick()
        val form = screen.supportFragmentManager.findFragmentByTag("TicketExchangeFragment")!!
        awaitMain { form.childFragmentManager.findFragmentByTag("ACTION_RESULT_DIALOGFRAGMENT_TAG")?.view != null }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(PlanDetailActivity::class.java.name, opened.component?.className)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }
}
