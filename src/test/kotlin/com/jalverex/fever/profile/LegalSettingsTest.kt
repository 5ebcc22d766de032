/*
 * Robolectric tests of UserLegalSettingsActivity as user 1 in Madrid, ES. They cover the terms and
 * privacy rows, the email and push consent switches, deleting the account through its two dialogs,
 * and the update prompt when the server requires a newer client version. Each test sets server
 * state first, such as consents or minimumClientVersion, then builds the screen and clicks a row
 * or switch. It waits with awaitMain and checks the server's users row, the started activity or
 * the session. The waits use peekNextStartedActivity, which leaves the intent in place for
 * nextStartedActivity to take afterwards.
 */
package com.jalverex.fever.profile

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.CompoundButton
import app.consent.UserPreferencesRepository
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.login.model.User
import com.jalverex.fever.feature.splash.ui.screen.SplashActivity
import com.jalverex.fever.profile.ui.activity.UserLegalSettingsActivity
import com.jalverex.fever.util.views.DeleteAccountSurveyDialog
import com.jalverex.fever.util.views.DialogInfoFragment
import com.jalverex.fever.util.views.ItemSectionSwitchView
import com.jalverex.fever.util.views.SectionView
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import component.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The legal settings screen that a deep link opens, over the signed-in user and the API server stand-in: its links, consents, the push permission, deletion and a refused app version. */
@RunWith(RobolectricTestRunner::class)
class LegalSettingsTest {
    private val server get() = TestFeverApplication.server!!

    @Before
    fun signIn() {
        // The token and the saved user must be in place before the screen is built, since every
        // test builds it straight after.
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        val session = AppComponent.get().sessionPreferences()
        session.saveUser(User().apply { id = "1"; firstName = "Ana"; email = "ana@example.com" })
        session.currentUserId = "1"
        session.currentCity = City(code = "MAD", name = "Madrid", photo = null, phone = null, locale = "es", country = "ES")
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theTermsAndPrivacyLinksOpenTheDocumentsOfTheCitysCountry() {
        val screen = Robolectric.buildActivity(UserLegalSettingsActivity::class.java).setup().get()
        val opened = shadowOf(screen)

        screen.findViewById<SectionView>(R.id.preferenceLegalTerms).performClick()
        // peek keeps the intent; nextStartedActivity then removes it, so the wait after the second
        // click sees only the privacy intent.
        awaitMain { opened.peekNextStartedActivity() != null }
        // The expected URL is the server's base URL, then legal, the country ES of the city set in
        // signIn, and the document, e.g. "<base>legal/ES/terms/".
        assertEquals("${server.baseUrl()}legal/ES/terms/", opened.nextStartedActivity.extras!!.getString(DynamicWebViewActivity.EXTRA_URL))

        screen.findViewById<SectionView>(R.id.preferenceLegalPrivacy).performClick()
        awaitMain { opened.peekNextStartedActivity() != null }
        assertEquals("${server.baseUrl()}legal/ES/privacy/", opened.nextStartedActivity.extras!!.getString(DynamicWebViewActivity.EXTRA_URL))
    }

    @Test
    fun theEmailSwitchChangesOnlyTheEmailConsent() {
        // The consents the app loads after sign-in (pushes on, emails off in the seed).
        runBlocking { GlobalContext.get().get<UserPreferencesRepository>().getPreferences("1") }
        val screen = Robolectric.buildActivity(UserLegalSettingsActivity::class.java).setup().get()
        val user = server.find("users", 1L)!!
        val emails = screen.findViewById<ItemSectionSwitchView>(R.id.preferenceLegalEmail)

        emails.findViewById<CompoundButton>(R.id.swSection).performClick()
        // The wait is on the server's flag, since the switch's change reaches it after a request.
        awaitMain { user["consent_emails"] == true }

        assertEquals(true, user["consent_emails"])
        // Pushes stay true, so the email switch changed no other consent.
        assertEquals(true, user["consent_pushes"])
        assertEquals(true, emails.findViewById<CompoundButton>(R.id.swSection).isChecked)
    }

    @Test
    fun aConfirmedDeletionIsSentWithItsReasonAndEndsTheSession() {
        val screen = Robolectric.buildActivity(UserLegalSettingsActivity::class.java).setup().get()
        val dialogs = screen.supportFragmentManager

        screen.findViewById<SectionView>(R.id.preferenceLegalDeleteAccount).performClick()
        // Deletion takes two dialogs: the action button of the DialogInfoFragment confirms, then
        // the DeleteAccountSurveyDialog appears.
        awaitMain { dialogs.fragments.any { it is DialogInfoFragment } }
        dialogs.fragments.first { it is DialogInfoFragment }.requireView().findViewById<android.view.View>(R.id.btDialogAction).performClick()
        awaitMain { dialogs.fragments.any { it is DeleteAccountSurveyDialog } }
        val survey = dialogs.fragments.first { it is DeleteAccountSurveyDialog }.requireView()
        // Ticking the first option gives the deletion its reason; the server's deletion_reason
        // must then be non-empty.
        survey.findViewById<CheckBox>(R.id.cbOption1).performClick()
        survey.findViewById<android.view.View>(R.id.btDialogAction).performClick()
        // Ending the session starts an activity; the wait is for any, and the next assertions
        // check that it is SplashActivity.
        awaitMain { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals(false, (server.find("users", 1L)!!["deletion_reason"] as? String).isNullOrEmpty())
        assertEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The session no longer has a current user after the deletion.
        assertEquals(null, AppComponent.get().sessionPreferences().currentUser)
    }

    @Test
    fun pushesTurnOnOnlyOnceTheNotificationPermissionIsGranted() {
        val user = server.find("users", 1L)!!
        // Pushes start off so that the switch has to turn them on.
        user["consent_pushes"] = false
        val screen = Robolectric.buildActivity(UserLegalSettingsActivity::class.java).setup().get()

        screen.findViewById<ItemSectionSwitchView>(R.id.preferenceLegalNotificationPush).findViewById<CompoundButton>(R.id.swSection).performClick()
        // The switch first asks for POST_NOTIFICATIONS, the only permission requested.
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // The grant is both recorded on the application and passed back through
        // onRequestPermissionsResult with the request's own code and permissions.
        shadowOf(screen.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))

        awaitMain { user["consent_pushes"] == true }
        assertEquals(true, user["consent_pushes"])
    }

    /** A call that the API refuses for an app version it no longer serves (412) asks the user to update. */
    @Test
    fun aRefusedVersionShowsTheServersUpdateMessageAndOpensTheStore() {
        // The expected message carries the same 99.0, so the dialog's text follows the server's
        // required version.
        server.minimumClientVersion = "99.0"
        val screen = Robolectric.buildActivity(UserLegalSettingsActivity::class.java).setup().get()

        // The email switch is just a way to make an API call, which the server then refuses.
        screen.findViewById<ItemSectionSwitchView>(R.id.preferenceLegalEmail).findViewById<CompoundButton>(R.id.swSection).performClick()
        awaitMain { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        assertEquals("Version 99.0 or later is needed.", shadowOf(dialog).message.toString())

        // OK has to start an ACTION_VIEW intent and finish the screen; the idle lets the click's
        // work run first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
        assertTrue(screen.isFinishing)
    }
}
