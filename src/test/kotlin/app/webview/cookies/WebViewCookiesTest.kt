/*
 * Checks the cookies ConfigService builds for web content. Before anyone signs in, the list holds
 * only the consent cookie. After signInByEmailCode, a user-information cookie follows it, and its
 * JSON value carries the user id, the access token now in the prefs store and the app's version
 * name. Koin is stopped after each test so the next one starts a fresh global container.
 */
package app.webview.cookies

import app.tags.NamedTagL
import app.webview.cookies2.ConfigService
import com.jalverex.fever.signInByEmailCode
import component.AppComponent
import cookies.CookieProviderFactory
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The cookies handed to web content: the app's cookie provider over the stored session. */
@RunWith(RobolectricTestRunner::class)
class WebViewCookiesTest {
    @After
    fun stop() {
        // Clears the global Koin context that the tests read through GlobalContext.
        stopKoin()
    }

    @Test
    fun webContentGetsTheConsentFlagsAndTheSignedInUsersSessionOnceThereIsOne() = runBlocking {
        // The third dependency is resolved from Koin by the type the constructor expects.
        val cookies = ConfigService(
            AppComponent.get().provideSocialUserRepository(),
            CookieProviderFactory().createProvider(CookieProviderFactory.CookieSourceType.FEVER),
            GlobalContext.get().get(),
        )
        val consent = "fever_cookies_configuration" to """{"core":true,"targeting":true}"""
        // Signed out, the list is exactly one pair, so any extra cookie fails this equality.
        assertEquals(listOf(consent), cookies.buildCookies())

        signInByEmailCode()

        // Destructuring reads only the first two entries, and a list shorter than two throws here.
        val (consentCookie, userCookie) = cookies.buildCookies()
        assertEquals(consent, consentCookie)
        assertEquals("fv_user_information_app", userCookie.first)
        // The cookie value is cast to String and parsed as JSON. The token is compared with
        // whatever the sign-in stored under ACCESS_TOKEN_KEY.
        val user = JSONObject(userCookie.second as String)
        assertEquals("1", user.getString("user_id"))
        assertEquals(GlobalContext.get().get<PrefsStore>(NamedTagL).getString(PrefKey.ACCESS_TOKEN_KEY), user.getString("access_token"))
        assertEquals(AppComponent.get().versionName, user.getString("app_version"))
    }
}
