/*
 * Runs the phone number and OTP view models against a mock HTTP server inside a Koin graph built
 * from the app's data, network and phone modules. startApp points the debug endpoint at the
 * server, stores an access token and supplies a fixed signed-in user with id u-7. Each test queues
 * the server's responses in the order the view models will call. The helpers idle the main looper
 * while waiting, so work posted to the main thread runs during the wait. The first test covers a
 * rejected and then an accepted code. The second covers picking a prefix and registering the
 * number.
 */
package app.otp

import analytics.AnalyticsTracker
import analytics.TrackerName
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.network.result.Result
import app.network.result.SessionStore
import app.phone.PhoneNumber
import app.phone.PhonePrefix
import app.phonenumber.editor.EditPhoneNumberState
import app.phonenumber.editor.PhonePrefixViewModel
import phone.verification.PhonePrefixesService
import phoneotp.PhoneNumberOtpRequest
import city.City2
import city2.CityRepository
import com.jalverex.fever.login.model.User
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import data.getDataModule
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.LogPriority
import logging.Logger
import network.NetworkComponent
import network.NetworkModuleConfiguration
import network.NetworkResourceProvider
import network.getNetworkModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import phone.getPhoneModule
import phoneotp.RequestOtp
import phoneotp.VerifyOtp
import preferences.PhoneNumberPreferences
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import presentation.EventExecutor
import presentation.ViewEvent
import resources.R
import app.tags.NamedTagL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneNumberJobsTest {
    /**
     * One server per test instance, shut down after the test together with Koin.
     */
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun aRejectedCodeShowsWhyAndTheRightCodeVerifiesTheNumberAndFinishes() = runBlocking {
        // startApp must run before any Koin lookup below.
        startApp()
        // The stored number starts unverified, so the final assertion shows the accepted code
        // changed it.
        PhoneNumberPreferences().setPhoneNumber(PhoneNumber(phone = "+34600111222", isVerified = false))
        val events = EventExecutor()
        // The responses are queued in call order: 204 for the OTP request made on creation, 400
        // for the first verification, and 204 for the second.
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(
            MockResponse().setResponseCode(400)
                .setBody("""{"error":{"code":"VERIFICATION_FAILED","message":"no"}}""")
        )
        server.enqueue(MockResponse().setResponseCode(204))
        // The lambda pulls the first six-character run of capitals and digits out of an SMS text.
        val viewModel = PhoneOtpViewModel(
            SavedStateHandle(mapOf("phone_number" to "+34600111222")),
            GlobalContext.get().get<RequestOtp>(),
            GlobalContext.get().get<VerifyOtp>(),
            SilentTracker,
            { Regex("[A-Z0-9]{6}").find(it)?.value },
            events,
        )
        // Creating the view model requests the OTP at once, with u-7 taken from SignedInUser.
        assertEquals("/api/4.3/users/u-7/request-phone-otp/", request().path)

        viewModel.onOtpChanged("abc12")
        // Input is upper-cased, and five characters are not yet sent for verification.
        assertEquals("ABC12", viewModel.otpInputFlow.value.code)
        // The sixth character completes the code and triggers verification.
        viewModel.onOtpChanged("abc123")
        val rejected = request()
        assertEquals("/api/4.3/users/u-7/verify-phone-otp/", rejected.path)
        assertTrue(rejected.body.readUtf8().contains("ABC123"))
        // The wait lasts until the error state is visible, after the 400 response has been handled
        // on the main thread.
        awaitMain { viewModel.uiStateFlow.value.isVisible }
        assertEquals(R.string.otp_error_verification_failed, viewModel.uiStateFlow.value.descriptionResId)
        // The VERIFICATION_FAILED code maps to its own message, and the entered code is cleared.
        assertEquals("", viewModel.otpInputFlow.value.code)

        // The SMS text yields XYZ789, which is verified without typing.
        viewModel.onSmsReceived("Your code is XYZ789")
        assertTrue(request().body.readUtf8().contains("XYZ789"))
        assertEquals(ViewEvent.Success, withTimeout(5_000) { awaitEvent(events) })
        // The accepted code marks the stored number as verified.
        assertEquals(true, PhoneNumberPreferences().getPhoneNumber()?.isVerified)
    }

    @Test
    fun theNumberIsSentWithThePrefixShownAndLeadsToTheCodeScreen() = runBlocking {
        startApp()
        val events = EventExecutor()
        // The server lists Spain first; the editor shows the prefixes by country name.
        server.enqueue(
            MockResponse().setBody(
                """{"phone_prefixes_by_country":[{"iso2":"ES","dial_code":"34"},{"iso2":"FR","dial_code":"33"}]}"""
            )
        )
        // 204 answers the register-phone call made on submit.
        server.enqueue(MockResponse().setResponseCode(204))
        val viewModel = PhonePrefixViewModel(
            GlobalContext.get().get<PhonePrefixesService>(),
            GlobalContext.get().get<PhoneNumberOtpRequest>(),
            SilentTracker,
            events,
        )
        // The prefix list is fetched from /phone-prefixes.json when the view model is created.
        assertEquals("/phone-prefixes.json", request().path)
        awaitMain { viewModel.getPrefixesFlow().value is EditPhoneNumberState.Success }
        // Although the server lists ES first, FR/33 is selected once the prefixes are shown by
        // country name.
        assertEquals(PhonePrefix("FR", "33"), (viewModel.getPrefixesFlow().value as EditPhoneNumberState.Success).prefix)
        // A prefix picked in the opened search closes the search.
        viewModel.openSearch()
        assertTrue(viewModel.getSearchResultsFlow().value != null)
        viewModel.onPrefixSelected(PhonePrefix("FR", "33"))
        // Selecting a prefix clears the search results, which closes the search.
        assertNull(viewModel.getSearchResultsFlow().value)

        viewModel.onPhoneNumberChanged("600111222")
        viewModel.onSubmitClicked()
        val register = request()
        assertEquals("/api/4.3/users/u-7/register-phone/", register.path)
        // The sent number is the plus sign, the selected dial code 33 and the typed digits:
        // +33600111222.
        assertTrue(register.body.readUtf8().contains("+33600111222"))
        assertEquals(ViewEvent.NavigateToOtp("+33600111222"), withTimeout(5_000) { awaitEvent(events) })
        // The registered number is stored locally as unverified.
        assertEquals(PhoneNumber("+33600111222", false), PhoneNumberPreferences().getPhoneNumber())
    }

    /**
     * Polls for up to 5 seconds, idling the main looper before each 20 ms wait, so requests posted
     * from the main thread can reach the server.
     */
    private fun request(): okhttp3.mockwebserver.RecordedRequest {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            server.takeRequest(20, java.util.concurrent.TimeUnit.MILLISECONDS)?.let { return it }
        }
        // Fails the test when nothing arrived within the 5 seconds.
        error("no request reached the server")
    }

    /**
     * Loops until an event arrives; callers bound it with withTimeout, because the loop itself
     * never gives up.
     */
    private suspend fun awaitEvent(events: EventExecutor): ViewEvent {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Each 50 ms attempt ends so the looper can be idled again before the next one.
            val event = kotlinx.coroutines.withTimeoutOrNull(50) { events.events.first() }
            if (event != null) return event
        }
    }

    /**
     * Polls the condition every 10 ms for up to 5 seconds while idling the main looper, then
     * asserts it, so a timeout fails the test.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * Builds the graph from test singletons plus the app's modules, then writes preferences and
     * initialises the network component. The PrefsStore lookup needs Koin already started.
     */
    private fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        startKoin {
            modules(
                module {
                    single<Context> { app }
                    single { moshi }
                    single<Logger> { SilentLogger }
                    // The signed-in user's record; its repository is not in the build yet.
                    single<CityRepository> { SignedInUser }
                },
                getDataModule(),
                getNetworkModule(),
                getPhoneModule(),
            )
        }
        val prefs = GlobalContext.get().get<PrefsStore>(NamedTagL)
        // The debug endpoint makes the API calls go to the mock server.
        prefs.putString(PrefKey.DEBUG_ENDPOINT, server.url("/").toString())
        prefs.putString(PrefKey.ACCESS_TOKEN_KEY, "signed-in")
        // The network component is initialised after the endpoint and token are stored.
        NetworkComponent.component.init(app, NetworkModuleConfiguration(moshi, Resources(app.cacheDir)))
    }

    /**
     * fetchCityList yields the user whose id u-7 appears in the OTP and register paths; its other
     * members are not reached in these tests.
     */
    private object SignedInUser : CityRepository {
        override suspend fun fetchCityList(): Result<User> = Result.Success(User().apply { id = "u-7" })
        override suspend fun setCityForUser(userId: String, cityId: String): Result<City2> = error("unused")
        override fun getCityByUrl(url: String): User? = null
    }

    /**
     * A tracker that only names itself.
     */
    private object SilentTracker : AnalyticsTracker {
        override val name = TrackerName.MIXPANEL
    }

    /**
     * Only the cache directory is real; the other values are empty or fixed text, and logout does
     * nothing.
     */
    private class Resources(override val cacheDir: File) : NetworkResourceProvider {
        override val baseUrl = ""
        override val userAgent = "test"
        override val accessToken = ""
        override val sessionStore = object : SessionStore {
            override val apiKey = ""
            override val signature = ""
            override val nonce = ""
            override val datetime = ""
        }
        override fun logout() = Unit
    }

    /**
     * Discards every log call.
     */
    private object SilentLogger : Logger {
        override fun setUserId(userId: String) = Unit
        override fun logError(throwable: Throwable?, message: String?) = Unit
        override fun log(message: String, priority: LogPriority, attributes: Map<String, Any>) = Unit
        override fun setCityCode(cityCode: String) = Unit
    }
}
