/*
 * Drives the sign-in screens under Robolectric against the server held by TestFeverApplication,
 * then reads back the records it keeps. Screens are reached the way the app starts them. A static
 * start call runs on a launcher activity, and the started intent is read from its shadow and built
 * into the next activity. awaitMain polls until a screen has moved on. A screen started for a
 * result hands its result back through receiveResult.
 */
package login

import component.AppComponent
import kotlinx.coroutines.runBlocking
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import com.jalverex.fever.awaitMain
import com.jalverex.fever.login.ui.activity.RequiredUserInformationNoTaCActivity
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import android.widget.TextView
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.composedNodes
import com.jalverex.fever.drawnInWindow
import com.jalverex.fever.text
import androidx.compose.ui.semantics.SemanticsActions
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.login.ui.activity.LoginActivity
import com.jalverex.fever.login.ui.activity.OtpRequestActivity
import com.jalverex.fever.login.ui.activity.OtpVerificationActivity
import com.jalverex.fever.login.model.User
import com.jalverex.fever.onboarding.ui.activity.CitySelectionActivity
import login.LoginType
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
import session.SessionPreferences

/** The screens of signing in: the login screen a link opens, its social buttons and terms link, the required names of a new account, and the city selection that a new user lands on. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    /**
     * A getter, so each use reads the server held at that moment rather than one captured when the
     * class was built.
     */
    private val server get() = TestFeverApplication.server!!

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theLoginScreenShowsTheLinksLoginMethodFirstAndEmailReachesTheCodeScreen() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        LoginActivity.start(launcher, clearTask = true, preferredLoginType = LoginType.EMAIL_OTP, eventSource = "deeplink")
        // The started intent carries the link's preferred login type and source into the login
        // screen.
        val screen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val buttons = screen.findViewById<android.view.ViewGroup>(R.id.llLoginButtons)
        // Each row is either a button holding a tvButton label or is itself a TextView, as the
        // "or" divider is.
        val labels = (0 until buttons.childCount).map { (buttons.getChildAt(it).findViewById<TextView>(R.id.tvButton) ?: buttons.getChildAt(it) as TextView).text.toString() }

        assertEquals(listOf("Continue with email", "or", "Continue with Google", "Continue with Facebook"), labels)
        // The first button, email, opens the code request screen.
        buttons.getChildAt(0).performClick()
        val request = Robolectric.buildActivity(OtpRequestActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        request.findViewById<EditText>(R.id.etText).setText("ana@example.com")
        val send = request.findViewById<TextView>(R.id.btRequestOtp)
        assertEquals("Continue", send.text.toString())
        // drawnInWindow checks that both the field and the button are drawn, not just present in
        // the layout.
        assertTrue(drawnInWindow(request.findViewById(R.id.etText)) && drawnInWindow(send))
        send.performClick()
        // Peeking leaves the started activity queued, so nextStartedActivity below still returns
        // it.
        awaitMain { shadowOf(request).peekNextStartedActivity() != null }

        val code = shadowOf(request).nextStartedActivity
        assertEquals(OtpVerificationActivity::class.java.name to "ana@example.com", code.component?.className to code.getStringExtra("args_email"))
        // Exactly one code was requested for this address.
        assertEquals(1, server.list("email_otps").count { it["email"] == "ana@example.com" })
    }

    @Test
    fun theCityChosenInOnboardingBecomesTheUsersCityAndOpensHomeWithTheLink() {
        val koin = GlobalContext.get()
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        // A user with id 1 is saved locally; the server record of user 1 is checked at the end.
        koin.get<SessionPreferences>().saveUser(User().apply { id = "1" })
        val link = Uri.parse("fever://tickets")
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CitySelectionActivity.start(launcher, true, link)
        val intent = shadowOf(launcher).nextStartedActivity
        val screen = Robolectric.buildActivity(CitySelectionActivity::class.java, intent).setup().get()
        // Re-runs the search on each call, since the list composes only once the cities load; only
        // a node with a click action counts.
        fun barcelona() = screen.composedNodes().firstOrNull { it.text.startsWith("Barcelona") && SemanticsActions.OnClick in it.config }
        awaitMain { barcelona() != null }

        // Invokes the node's click action directly, as a tap would.
        barcelona()!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { screen.isFinishing }

        assertTrue(screen.isFinishing)
        val home = shadowOf(screen).nextStartedActivity
        // Home is opened with the link as its data.
        assertEquals(MainActivity::class.java.name to link, home.component?.className to home.data)
        // The choice is saved on the server as user 1's city code.
        assertEquals("BCN", server.find("users", 1)!!["city_code"])
    }

    private fun loginScreen(): LoginActivity {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Unlike the link test, no preferred login type is given.
        LoginActivity.start(launcher, clearTask = true)
        return Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    @Test
    fun aFailedSocialSignInShowsTheErrorAndLeavesTheButtonsUsable() {
        val screen = loginScreen()
        val buttons = screen.findViewById<android.view.ViewGroup>(R.id.llLoginButtons)
        // single fails unless exactly one row is labelled Continue with Google.
        val google = (0 until buttons.childCount).map { buttons.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvButton)?.text?.toString() == "Continue with Google" }
        google.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val root = screen.findViewById<android.view.ViewGroup>(android.R.id.content)
        // The generic error message appears exactly once in the content view.
        assertEquals(1, root.findViewsWithText(screen.getString(R.string.generic__error__message)).size)
        assertTrue(google.isClickable)
        // No other screen is started after the failure.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theTermsLinkUnderTheButtonsOpensTheTermsPage() {
        val screen = loginScreen()
        val gdpr = screen.findViewById<TextView>(R.id.text1gdpr)
        val text = gdpr.text as Spanned
        // Finds where the terms text starts, then takes the one clickable span covering that
        // position.
        val at = text.indexOf(screen.getString(R.string.gdpr__terms_of_use_and_service))
        text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(gdpr)

        val page = shadowOf(screen).nextStartedActivity
        assertEquals(DynamicWebViewActivity::class.java.name, page.component?.className)
        assertEquals(screen.getString(R.string.gdpr__terms_and_conditions__url), page.getStringExtra(DynamicWebViewActivity.EXTRA_URL))
    }

    @Test
    fun aNewAccountsCodeAsksForBothNamesAndSignsInWithThemTrimmed() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The code typed below is read from the server's email_otps list, which must hold exactly
        // one entry for this address by then.
        runBlocking { AppComponent.get().provideLoginRepository().checkEmailExists("eva@example.com") }
        OtpVerificationActivity.start(launcher, "eva@example.com")
        val code = Robolectric.buildActivity(OtpVerificationActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        assertTrue(drawnInWindow(code.findViewById(R.id.etText1)) && drawnInWindow(code.findViewById(R.id.btVerifyOtp)))
        // Only the code is entered, and no button is pressed before waiting, so entering it is
        // enough to start verification.
        code.findViewById<EditText>(R.id.etText1).setText(server.list("email_otps").single { it["email"] == "eva@example.com" }["otp"] as String)
        // The server answers a new account's code with status 819 until both names come with it.
        val names = RequiredUserInformationNoTaCActivity::class.java.name
        awaitMain { shadowOf(code).peekNextStartedActivityForResult()?.intent?.component?.className == names }
        // peekNextStartedActivityForResult left the request queued, so this takes the names
        // screen's request.
        val asked = shadowOf(code).nextStartedActivityForResult
        assertEquals(names to 10102, asked.intent.component?.className to asked.requestCode)
        val screen = Robolectric.buildActivity(RequiredUserInformationNoTaCActivity::class.java, asked.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val cta = screen.findViewById<android.view.View>(R.id.btRequiredInfoCta)

        screen.findViewById<EditText>(R.id.etName).setText("  Eva   María ")
        // A first name alone keeps the button disabled; both names are needed.
        assertEquals(false, cta.isEnabled)
        screen.findViewById<EditText>(R.id.etLastName).setText("Gil")
        cta.performClick()
        assertTrue(screen.isFinishing)
        // Hands the names screen's result code and data back to the code screen, as the system
        // would for a screen started for a result.
        shadowOf(code).receiveResult(asked.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        awaitMain { code.isFinishing }

        val user = server.list("users").single { it["email"] == "eva@example.com" }
        // Names are trimmed and inner runs of spaces collapse, so "  Eva   María " is stored as
        // "Eva María".
        assertEquals("Eva María" to "Gil", user["first_name"] to user["last_name"])
        // Once signed in, the new account goes on to city selection.
        assertEquals(CitySelectionActivity::class.java.name, shadowOf(code).nextStartedActivity.component?.className)
    }
}

/**
 * Wraps View's out-list findViewsWithText in a call that returns the matches, keeping only
 * TextViews. The inner call takes three arguments, so it reaches the framework method and not this
 * extension.
 */
private fun android.view.ViewGroup.findViewsWithText(text: String): List<TextView> =
    ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.filterIsInstance<TextView>()
