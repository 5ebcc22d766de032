package weltania

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import app.booking3.WeltaNia
import app.plan.booking.PurchaseFlowViewModel
import app.search3.Parameters
import app.tags.NamedTagL
import booking2.BookingData
import booking2.ItemToPurchase
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.composedNodes
import com.jalverex.fever.text
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.weltania.ui.activity.WeltaNiaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The booking questions screen shows a cart's questions in the native form under the booking's header. */
@RunWith(RobolectricTestRunner::class)
class BookingQuestionsScreenTest {

    @After
    fun stopDependencyInjection() = stopKoin()

    /** Opens the booking questions screen as the purchase flow does for a cart of plan 102, whose order question is required. */
    private fun openTheQuestions(): WeltaNiaActivity {
        val server = TestFeverApplication.server!!
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        val flow = PurchaseFlowViewModel("plan", object : Parameters { override val params: Map<String, Any?> = emptyMap() })
        flow.startBooking(BookingData(plan = Plan(id = 102), itemsToPurchase = mutableListOf(ItemToPurchase(Session(id = 1003, hasAvailableTickets = true), 1))), null)
        val bookingInfo = await { flow.weltaNiaEventState.value }.peekContent().bookingInfo

        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), WeltaNiaActivity::class.java)
            .putExtra("extra_booking_questions_data", WeltaNia(bookingInfo = bookingInfo, planId = "102"))
        val screen = Robolectric.buildActivity(WeltaNiaActivity::class.java, intent).setup().get()
        await { screen.findViewById<ViewGroup>(R.id.actions_layout).findViewById<EditText>(R.id.input_edit_text) }
        return screen
    }

    @Test
    fun aCartsQuestionsShowUnderTheBookingHeader() {
        val screen = openTheQuestions()
        val questions = screen.findViewById<ViewGroup>(R.id.actions_layout)

        // The cart's order question shows in the order's section, required, under a header with the session's day and
        // the cart's ticket price.
        assertEquals(listOf("Your booking", "As on your ID", "Name for the guest list *"), texts(questions).filter { it.isNotEmpty() })
        assertTrue("Tickets: €18.00" in texts(screen.window.decorView))
        val header = await { screen.composedNodes().map { it.text }.filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() } }
        assertTrue(header.toString(), "Monday, March 1" in header)
    }

    // Continue with the required question left blank shows the app's message for a required field; the screen stays
    // and the cart keeps no answer.
    @Test
    fun aBlankRequiredAnswerShowsTheRequiredFieldMessageAndSavesNothing() {
        val screen = openTheQuestions()
        val cart = TestFeverApplication.server!!.list("carts").last()
        val continueButton = screen.findViewById<android.widget.Button>(R.id.button)
        assertTrue(continueButton.isEnabled)

        continueButton.performClick()
        await { "This field is required".takeIf { it in texts(screen.window.decorView) } }
        assertNull(cart["answers"])
        assertFalse(screen.isFinishing)
    }

    /** The answer typed in the question's one text field is what the cart's answers hold once the user goes on. */
    @Test
    fun aTypedAnswerIsSavedWithTheCart() {
        val screen = openTheQuestions()
        val field = fields(screen.findViewById(R.id.actions_layout)).single()

        field.setText("Ana Gil")
        screen.findViewById<android.view.View>(R.id.button).performClick()

        val cart = TestFeverApplication.server!!.list("carts").last()
        assertEquals(mapOf("q-guest" to listOf("Ana Gil")), await { cart["answers"] })
    }

    private fun fields(view: android.view.View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T> await(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("The booking questions screen did not get there")
    }
}
