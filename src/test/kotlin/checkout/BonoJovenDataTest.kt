/*
 * Drives the personal-data dialog that the injected BonoJovenResolver opens for a card, from a
 * real fragment host under Robolectric. The resolve call runs as a coroutine on the main
 * dispatcher. The main looper therefore has to be idled for the dialog to appear and for each
 * click to be handled. A refused ID leaves the coroutine pending, and a valid one completes it
 * with a copy of the card carrying the typed details.
 */
package checkout

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.network.result.Result
import app.payment.tokenization.PaymentMethod
import app.payments.selection.PaymentSelection
import bonojoven.BonoJovenResolver
import card.CardBrand
import com.google.android.material.textfield.TextInputLayout
import com.jalverex.fever.R
import com.jalverex.fever.payment.ui.bonojoven.BonoJovenPersonalDataDialogFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A youth-voucher booking asks for the buyer's personal data in its dialog; a bad ID is refused, good data goes on with the card. */
@RunWith(RobolectricTestRunner::class)
class BonoJovenDataTest {
    @After
    fun stop() {
        // The application start leaves Koin's global context running, and stopping it lets the
        // next test start it afresh.
        stopKoin()
    }

    @Test
    fun theDialogRefusesABadIdAndHandsBackTheCardWithTheData() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val source = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, "source").commitNow() }
        val card = PaymentSelection.Card(id = "pm_1", brand = CardBrand.Visa, last4 = "4242", userDetails = null, isAttached = true)
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val result = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) {
            GlobalContext.get().get<BonoJovenResolver>().resolve(source, card)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by the tag equal to its class's simple name.
        val dialog = (host.supportFragmentManager.findFragmentByTag("BonoJovenPersonalDataDialogFragment") as BonoJovenPersonalDataDialogFragment).requireView()
        fun type(id: Int, text: String) = dialog.findViewById<EditText>(id).setText(text)
        type(R.id.etName, "Ana")
        type(R.id.etSurname, "García")
        type(R.id.etId, "12345678A")
        dialog.findViewById<android.view.View>(R.id.btMain).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The ID 12345678A is refused with the invalid-ID error on its input layout, and resolve
        // has not returned yet.
        assertEquals(host.getString(R.string.validation__invalid_id), dialog.findViewById<TextInputLayout>(R.id.tilId).error)
        assertFalse(result.isCompleted)

        type(R.id.etId, "12345678Z")
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        dialog.findViewById<android.view.View>(R.id.btMain).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The completed Result.Success holds a card whose userDetails carry the ID, name and
        // surname, marked as required in the booking.
        val details = ((result.getCompleted() as Result.Success).data as PaymentSelection.Card).userDetails!!
        assertEquals(PaymentMethod.UserDetails("12345678Z", name = "Ana", surname = "García", userDetailsRequiredInBooking = true), details)
    }
}
