package login

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import app.login.model.LoginCredentials
import com.jalverex.fever.awaitMain
import com.jalverex.fever.login.ui.activity.RequiredUserInformationNoTaCActivity
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import android.widget.TextView
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.composedNodes
import com.jalverex.fever.text
import androidx.compose.ui.semantics.SemanticsActions
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.login.ui.activity.LoginActivity
import com.jalverex.fever.login.ui.activity.OtpRequestActivity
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

/** The screens of signing in: the login screen a link opens, its social buttons and terms link, the required names, and the city selection that a new user lands on. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    private val server get() = TestFeverApplication.server!!

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theLoginScreenShowsTheLinksLoginMethodFirstAndEmailOpensTheCodeRequest() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        LoginActivity.start(launcher, clearTask = true, preferredLoginType = LoginType.EMAIL_OTP, eventSource = "deeplink")
        val screen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val buttons = screen.findViewById<android.view.ViewGroup>(R.id.llLoginButtons)
        val labels = (0 until buttons.childCount).map { (buttons.getChildAt(it).findViewById<TextView>(R.id.tvButton) ?: buttons.getChildAt(it) as TextView).text.toString() }

        assertEquals(listOf("Continue with email", "or", "Continue with Google", "Continue with Facebook"), labels)
        buttons.getChildAt(0).performClick()
        assertEquals(OtpRequestActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun theCityChosenInOnboardingBecomesTheUsersCityAndOpensHomeWithTheLink() {
        val koin = GlobalContext.get()
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        koin.get<SessionPreferences>().saveUser(User().apply { id = "1" })
        val link = Uri.parse("fever://tickets")
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CitySelectionActivity.start(launcher, true, link)
        val intent = shadowOf(launcher).nextStartedActivity
        val screen = Robolectric.buildActivity(CitySelectionActivity::class.java, intent).setup().get()
        fun barcelona() = screen.composedNodes().firstOrNull { it.text.startsWith("Barcelona") && SemanticsActions.OnClick in it.config }
        awaitMain { barcelona() != null }

        barcelona()!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { screen.isFinishing }

        assertTrue(screen.isFinishing)
        val home = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name to link, home.component?.className to home.data)
        assertEquals("BCN", server.find("users", 1)!!["city_code"])
    }

    private fun loginScreen(): LoginActivity {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        LoginActivity.start(launcher, clearTask = true)
        return Robolectric.buildActivity(LoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    @Test
    fun aFailedSocialSignInShowsTheErrorAndLeavesTheButtonsUsable() {
        val screen = loginScreen()
        val buttons = screen.findViewById<android.view.ViewGroup>(R.id.llLoginButtons)
        val google = (0 until buttons.childCount).map { buttons.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvButton)?.text?.toString() == "Continue with Google" }
        google.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val root = screen.findViewById<android.view.ViewGroup>(android.R.id.content)
        assertEquals(1, root.findViewsWithText(screen.getString(R.string.generic__error__message)).size)
        assertTrue(google.isClickable)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theTermsLinkUnderTheButtonsOpensTheTermsPage() {
        val screen = loginScreen()
        val gdpr = screen.findViewById<TextView>(R.id.text1gdpr)
        val text = gdpr.text as Spanned
        val at = text.indexOf(screen.getString(R.string.gdpr__terms_of_use_and_service))
        text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(gdpr)

        val page = shadowOf(screen).nextStartedActivity
        assertEquals(DynamicWebViewActivity::class.java.name, page.component?.className)
        assertEquals(screen.getString(R.string.gdpr__terms_and_conditions__url), page.getStringExtra(DynamicWebViewActivity.EXTRA_URL))
    }

    @Test
    fun theRequiredNamesScreenAsksForBothNamesAndHandsThemBackTrimmed() {
        val login = loginScreen()
        // What the login does when the server answers that the account needs its names (status 819).
        login.showAccountBlockedError()
        val asked = shadowOf(login).nextStartedActivityForResult
        assertEquals(RequiredUserInformationNoTaCActivity::class.java.name to 10102, asked.intent.component?.className to asked.requestCode)
        val screen = Robolectric.buildActivity(RequiredUserInformationNoTaCActivity::class.java, asked.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val cta = screen.findViewById<android.view.View>(R.id.btRequiredInfoCta)

        screen.findViewById<EditText>(R.id.etName).setText("  Eva   María ")
        assertEquals(false, cta.isEnabled)
        screen.findViewById<EditText>(R.id.etLastName).setText("Gil")
        cta.performClick()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val names = shadowOf(screen).resultIntent.getParcelableExtra<LoginCredentials>("EXTRA_REQUIRED_INFO")!!
        assertEquals("Eva María" to "Gil", names.name to names.lastName)
    }
}

private fun android.view.ViewGroup.findViewsWithText(text: String): List<TextView> =
    ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.filterIsInstance<TextView>()
