package login

import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.login.ui.activity.LoginActivity
import com.jalverex.fever.login.ui.activity.OtpRequestActivity
import com.jalverex.fever.login.model.User
import com.jalverex.fever.onboarding.ui.activity.CitySelectionActivity
import login.LoginType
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
import session.SessionPreferences

/** The screens of signing in: the login screen a link opens, and the city selection that a new user lands on. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    private val server get() = TestFeverApplication.server!!

    @After
    fun stop() {
        stopKoin()
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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
        val container = screen.findViewById<android.view.ViewGroup>(R.id.city_fragment_container)
        fun barcelona() = container.findViewsWithText("Barcelona")
        awaitMain { barcelona().isNotEmpty() }

        (barcelona().first().parent as android.view.View).performClick()
        awaitMain { screen.isFinishing }

        assertTrue(screen.isFinishing)
        val home = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name to link, home.component?.className to home.data)
        assertEquals("BCN", server.find("users", 1)!!["city_code"])
    }
}

private fun android.view.ViewGroup.findViewsWithText(text: String): List<TextView> =
    ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.filterIsInstance<TextView>()
