/*
 * Checks the home screen's profile tab for a signed-in user. The first test stores tokens and a
 * user through the prefs store and the session preferences. It then hosts the fragment in a plain
 * FragmentActivity and runs the main looper until the name shows. Each row is clicked in turn, and
 * the test reads from the host's shadow the activity it was asked to start. The second test
 * reaches the same tab through the home activity after an email-code sign-in.
 */
package com.jalverex.fever.home.profile

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.home.profile.ui.activity.PurchasedTicketsActivity
import com.jalverex.fever.home.profile.ui.fragment.MyProfileFragment
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.signInByEmailCode
import com.jalverex.fever.ui.view.FeverBottomNavigationView.Tab
import com.jalverex.fever.login.model.User
import com.jalverex.fever.profile.ui.activity.UserLegalSettingsActivity
import com.jalverex.fever.vouchers.ui.activity.VouchersActivity
import component.AppComponent
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The home screen's profile tab, made as the home fragment factory makes it, over the signed-in session. */
@RunWith(RobolectricTestRunner::class)
class MyProfileTabTest {
    @After
    fun stop() {
        // Every test resolves its services from the global Koin context, so stopping it here
        // leaves none running when the next test starts.
        stopKoin()
    }

    @Test
    fun theTabShowsTheSignedInUserAndItsRowsOpenTheirScreens() {
        // The prefs store is looked up by its NamedTagL qualifier, and the access token is
        // whatever the test server's signIn(1) returns, matching the id "1" of the user saved
        // below.
        val prefs = GlobalContext.get().get<PrefsStore>(NamedTagL)
        prefs.putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        prefs.putString(PrefKey.REFRESH_TOKEN_KEY, "refresh")
        prefs.putString(PrefKey.SOCIAL_USER_ID_KEY, "s1")
        val session = AppComponent.get().sessionPreferences()
        session.setLoginType("google")
        session.saveUser(User().apply { id = "1"; firstName = "Ana"; lastName = "Ruiz"; email = "ana@example.com"; photoNormal = "" })
        // Only the legal settings callback sets this, and the last assertion needs it set once the
        // settings screen returns RESULT_OK.
        var legalSettingsClosed = false
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the home fragment factory makes it: the profile listener is the legal settings callback.
        val tab = MyProfileFragment().apply { setLegalSettingsCallback { legalSettingsClosed = true }; setCitySelectionCallback(null) }
        // commitNow adds the fragment synchronously, so requireView() on the next line already has
        // a view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val name = tab.requireView().findViewById<TextView>(R.id.tvProfileName)
        val end = System.currentTimeMillis() + 15_000
        // Each pass advances the main looper's clock by 50 ms so posted and delayed UI work runs,
        // for at most 15 s of wall time; if the name never matches, the loop ends and the
        // assertion below reports the actual text.
        while (name.text.toString() != "Ana Ruiz" && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals("Ana Ruiz", name.text.toString())

        // nextStartedActivity removes the intent it returns, so each assertion reads the start
        // caused by the click just before it.
        tab.requireView().findViewById<android.view.View>(R.id.profileVouchersLayout).performClick()
        assertEquals(VouchersActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        tab.requireView().findViewById<android.view.View>(R.id.profilePurchasedLayout).performClick()
        assertEquals(PurchasedTicketsActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        tab.requireView().findViewById<android.view.View>(R.id.ibProfileAccountSettings).performClick()
        // Runs any work the click posted to the main looper before the for-result start is read.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(host).nextStartedActivityForResult
        assertEquals(UserLegalSettingsActivity::class.java.name, settings.intent.component?.className)
        // Feeds RESULT_OK back to the host for that same intent, which is what must reach the
        // tab's legal settings callback.
        shadowOf(host).receiveResult(settings.intent, Activity.RESULT_OK, null)
        assertTrue(legalSettingsClosed)
    }

    /** After a sign-in by email code, the home screen's profile tab shows the user that the sign-in saved. */
    @Test
    fun theTabOpensAfterAnEmailCodeSignIn() {
        signInByEmailCode()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.selectTab(Tab.Profile())
        // The view is looked up again on each call, because the profile tab's view may not exist
        // yet; until it does, the lambda returns null.
        val name = { home.findViewById<TextView>(R.id.tvProfileName)?.text?.toString() }
        awaitMain { name() == "Ana Ruiz" }

        assertEquals("Ana Ruiz", name())
    }
}
