/*
 * Checks city selection from a search result row. Setup signs user 1 in on the app's server and
 * saves that user in the session. Each CityItemContentState is then given a city code, runs its
 * work on a background scope, and is polled until it settles. The server's users record shows
 * whether the change was stored.
 */
package search.screen

import app.city2.CityItemContentState
import app.city2.CityItemContentState.CityState
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.login.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import session.SessionPreferences

/** A city row of the search results: a tap makes it the user's city, and the row shows the outcome. */
@RunWith(RobolectricTestRunner::class)
class CityItemContentStateTest {
    /**
     * SupervisorJob keeps one failed child from cancelling the rest. Dispatchers.Default runs the
     * work off the test thread, which polls and sleeps.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Before
    fun signIn() {
        val koin = GlobalContext.get()
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        koin.get<SessionPreferences>().saveUser(User().apply { id = "1" })
    }

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
    }

    /**
     * Polls every 20 ms for up to 10 s until the state has left StandBy and loading has stopped.
     * It returns whatever state holds at that point, so a timeout shows up as a failed equality.
     */
    private fun CityItemContentState.awaitOutcome(): CityState {
        val deadline = System.currentTimeMillis() + 10_000
        while ((cityState.value.peekContent() == CityState.StandBy || isLoading.value) &&
            System.currentTimeMillis() < deadline) Thread.sleep(20)
        return cityState.value.peekContent()
    }

    @Test
    fun aTappedCityBecomesTheUsersCityAndAnUnknownOneFails() {
        val barcelona = CityItemContentState()
        barcelona.setCity(scope, "BCN")
        assertEquals(CityState.Success, barcelona.awaitOutcome())
        assertEquals(false, barcelona.isLoading.value)
        assertEquals("BCN", TestFeverApplication.server!!.find("users", 1)!!["city_code"])

        val unknown = CityItemContentState()
        unknown.setCity(scope, "XXX")
        assertEquals(CityState.Error, unknown.awaitOutcome())
        // The failed change leaves the city stored by the first step, so the order of the two
        // steps inside this method matters.
        assertEquals("BCN", TestFeverApplication.server!!.find("users", 1)!!["city_code"])
    }
}
