/*
 * Hosts PixFragment in a Robolectric FragmentActivity and drives its copy button. sheet() builds
 * the fragment with a PixData whose expiry is set relative to now, commits it at once and idles
 * the main looper, so the returned view is ready to use. The test first copies an active code and
 * checks that the button's label goes back after a second. Then, on an already expired code, it
 * taps the button and expects the expired label to stay and no transaction to be created for the
 * cart.
 */
package checkout.pix

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.support.PriceToFormat
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.feature.checkout.pix.ui.PixFragment
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pix.PixData

/** The Pix sheet: the code to pay with, copying it, and a new code asked for once it has expired. */
@RunWith(RobolectricTestRunner::class)
class PixSheetTest {
    @After
    fun stop() {
        stopKoin()
    }

    /**
     * A fresh host activity is built for each test instance; every sheet() call adds another
     * fragment to its content view.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * The expiry is now plus expiresInSeconds: 120 gives a code valid for two minutes, while -60
     * gives one that expired a minute ago.
     */
    private fun sheet(expiresInSeconds: Int) = PixFragment.newInstance(
        "cart-1", "BRL", null, false,
        PixData("pi_1", "00020126pix", Calendar.getInstance().apply { add(Calendar.SECOND, expiresInSeconds) }),
        PriceToFormat(50.0, "BRL", "pt-BR"),
    ).also {
        // commitNow attaches the fragment synchronously, so requireView() right after cannot fail
        // for lack of a view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }.requireView()

    @Test
    fun theCodeIsCopiedAndAnExpiredCodeStaysWhenNoNewOneCanBeHad() {
        val active = sheet(120)
        active.findViewById<TextView>(R.id.btnCopyCode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard must hold exactly the PixData code passed to sheet().
        assertEquals("00020126pix", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(host.getString(R.string.copied_on_clipboard), active.findViewById<TextView>(R.id.btnCopyCode).text.toString())
        // Advancing the looper clock by a second runs the delayed work that restores the button to
        // its copy label.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(host.getString(R.string.copy_pix_code), active.findViewById<TextView>(R.id.btnCopyCode).text.toString())

        val expired = sheet(-60)
        val button = expired.findViewById<TextView>(R.id.btnCopyCode)
        assertEquals(host.getString(R.string.pix_expired), button.text.toString())
        // No signed-in user: no payment token is asked for, and the expired code stays.
        button.performClick()
        // About two seconds of idling and real sleeping let any background work started by the tap
        // finish before the checks below.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        awaitMain { button.text.toString() == host.getString(R.string.pix_expired) }
        assertEquals(host.getString(R.string.pix_expired), button.text.toString())
        // The absence of any transaction for cart-1 on the server shows that no new code was
        // requested.
        assertTrue(TestFeverApplication.server!!.list("transactions").none { it["cart_id"] == "cart-1" })
    }
}
