/*
 * Robolectric tests of HelpActivity as reached from the legal settings' deletion dialog. They
 * cover its help center web page, the city's support channels that a contact-us event opens, back
 * navigation between the two, and links followed from the page. Each test calls
 * openHelpFromTheDeletionDialog, which signs in user 1, goes from the settings to the deletion
 * dialog's secondary action and builds HelpActivity from the intent that action started. Channel
 * rows come from the server's support_channels list, so a row added before opening changes the
 * count the tests wait for. The HelpCenterFragment, found by its tag, is the handle used to fire
 * page events and to reach the web view.
 */
package com.jalverex.help

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.followLink
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.login.model.User
import com.jalverex.fever.profile.ui.activity.UserLegalSettingsActivity
import com.jalverex.fever.util.views.DialogInfoFragment
import com.jalverex.fever.util.views.SectionView
import com.jalverex.help.view.HelpActivity
import com.jalverex.help.view.HelpCenterFragment
import com.jalverex.webview.view.FeverWebViewActivity
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import component.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** The help screen that the legal settings open: the help center page, then the city's support channels. */
@RunWith(RobolectricTestRunner::class)
class HelpScreenTest {
    @After
    fun stop() {
        stopKoin()
    }

    /** Opens the help screen as the legal settings' deletion dialog does when the user asks to contact support. */
    private fun openHelpFromTheDeletionDialog(): HelpActivity {
        val server = TestFeverApplication.server!!
        // Sign-in happens inside the helper, after any server rows the test has added and before
        // the settings screen is built.
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        val session = AppComponent.get().sessionPreferences()
        session.saveUser(User().apply { id = "1"; firstName = "Ana"; email = "ana@example.com" })
        session.currentUserId = "1"
        session.currentCity = City(code = "MAD", name = "Madrid", photo = null, phone = null, locale = "es", country = "ES")
        val settings = Robolectric.buildActivity(UserLegalSettingsActivity::class.java).setup().get()
        settings.findViewById<SectionView>(R.id.preferenceLegalDeleteAccount).performClick()
        awaitMain { settings.supportFragmentManager.fragments.any { it is DialogInfoFragment } }
        // The secondary action of the deletion dialog, not its main action that leads to the
        // survey, is the one that opens help.
        settings.supportFragmentManager.fragments.first { it is DialogInfoFragment }.requireView()
            .findViewById<android.view.View>(R.id.btDialogSecundaryAction).performClick()
        awaitMain { shadowOf(settings).peekNextStartedActivity() != null }
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, intent.component!!.className)

        val help = Robolectric.buildActivity(HelpActivity::class.java, intent).setup().get()
        // Returns only once the fragment tagged HelpCenterFragment has a view, so callers can
        // reach its web view straight away.
        awaitMain { help.supportFragmentManager.findFragmentByTag("HelpCenterFragment")?.view != null }
        return help
    }

    private fun HelpActivity.helpCenterPage(): WebView {
        val center = supportFragmentManager.findFragmentByTag("HelpCenterFragment") as HelpCenterFragment
        // The page is the first child of the container; the cast fails if anything else sits
        // there.
        return center.requireView().findViewById<android.view.ViewGroup>(R.id.wvWebContainer).getChildAt(0) as WebView
    }

    @Test
    fun contactingSupportFromTheDeletionDialogOffersTheCitysChannelsWithTheUsersEmail() {
        val help = openHelpFromTheDeletionDialog()
        val center = help.supportFragmentManager.findFragmentByTag("HelpCenterFragment") as HelpCenterFragment
        val page = help.helpCenterPage()
        // The loaded URL must carry the first name saved in the session as its name parameter.
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.contains("name=Ana"))

        // Fires the page's contact-us event straight on the fragment, without going through the
        // page's scripts.
        center.onEvent("contact-us-clicked", null)
        // The wait expects exactly one channel, the number the server holds for MAD in this test.
        awaitMain { help.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount == 1 }
        val channels = help.findViewById<RecyclerView>(R.id.recycler)
        // No window lays the list out, so it is measured and laid out by hand to create its rows
        // as clickable children.
        channels.measure(0, 0); channels.layout(0, 0, 1000, 1000)
        channels.getChildAt(0).performClick()
        val support = shadowOf(help).nextStartedActivity
        // The support URL must end with the session user's email, with @ encoded as %40.
        assertTrue(support.getStringExtra(DynamicWebViewActivity.EXTRA_URL)!!.endsWith("&email=ana%40example.com"))
    }

    // Back from the city's support channels returns to the help center page; back there closes the help screen.
    @Test
    fun backFromTheChannelsReturnsToTheHelpCenterPage() {
        val help = openHelpFromTheDeletionDialog()
        val center = help.supportFragmentManager.findFragmentByTag("HelpCenterFragment") as HelpCenterFragment
        center.onEvent("contact-us-clicked", null)
        awaitMain { help.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount == 1 }

        // The first back has to remove the channel list and show the page again; the second has to
        // finish the screen.
        help.onBackPressedDispatcher.onBackPressed()
        awaitMain { help.findViewById<RecyclerView>(R.id.recycler) == null }
        assertTrue(help.helpCenterPage().isShown)
        help.onBackPressedDispatcher.onBackPressed()
        awaitMain { help.isFinishing }
        assertTrue(help.isFinishing)
    }

    // Tapping the WhatsApp channel when no app on the device opens its link leaves the help screen open.
    @Test
    fun aWhatsAppChannelNoAppCanOpenLeavesTheHelpScreenOpen() {
        // Adds a WhatsApp channel for MAD before the help screen opens, so the list then holds two
        // rows.
        TestFeverApplication.server!!.list("support_channels") += mutableMapOf<String, Any?>(
            "city_code" to "MAD", "channel_name" to "whatsapp", "name" to "WhatsApp", "is_enabled" to true, "status" to "active",
            "contact_details" to mutableMapOf<String, Any?>("phone_number" to "+34 600 000 000", "url" to "https://wa.me/34600000000"))
        // checkActivities(true) makes starting an intent that no activity resolves fail, as on a
        // device without an app for the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val help = openHelpFromTheDeletionDialog()
        val center = help.supportFragmentManager.findFragmentByTag("HelpCenterFragment") as HelpCenterFragment

        center.onEvent("contact-us-clicked", null)
        awaitMain { help.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount == 2 }
        val channels = help.findViewById<RecyclerView>(R.id.recycler)
        channels.measure(0, 0); channels.layout(0, 0, 1000, 1000)
        val whatsApp = (0 until channels.childCount).map { channels.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title).text.toString() == "WhatsApp" }
        whatsApp.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The failed start must leave the help screen open, with the channel list still shown.
        assertFalse(help.isFinishing)
        assertTrue(help.findViewById<RecyclerView>(R.id.recycler).isShown)
    }

    // A link in the help center page opens in the app's own web view screen, which loads the link's page.
    @Test
    fun aLinkInTheHelpCenterOpensInTheAppsWebViewScreen() {
        val help = openHelpFromTheDeletionDialog()
        val link = "https://helpcenter.example/articles/refunds"

        assertTrue(help.helpCenterPage().followLink(link))
        val started = shadowOf(help).nextStartedActivity
        assertEquals(FeverWebViewActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(FeverWebViewActivity::class.java, started).setup().get()
        val container = screen.findViewById<android.view.ViewGroup>(R.id.webview_container)
        // The web view screen adds its WebView to the container after start, so the wait is for a
        // child to appear.
        awaitMain { container.childCount > 0 }
        assertEquals(link, shadowOf(container.getChildAt(0) as WebView).lastLoadedUrl)
    }
}
