/*
 * Drives CitySelectionActivity's composed screen through semantics nodes, with user 1 signed in
 * and saved in the session. It waits for the server's cities, types a search, and expects
 * Barcelona to drop out while Madrid remains. It then invokes Madrid's click action directly and
 * expects the activity to finish with RESULT_OK and the server's user record to hold MAD as its
 * city code.
 */
package citySelector

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.composedNodes
import com.jalverex.fever.login.model.User
import com.jalverex.fever.onboarding.ui.activity.CitySelectionActivity
import com.jalverex.fever.text
import com.jalverex.fever.typeComposed
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The city selector's composed screen: a search narrows the server's cities, and the one tapped becomes the user's city. */
@RunWith(RobolectricTestRunner::class)
class CitySelectorScreenTest {
    /**
     * A getter, so each use reads the test application's current server.
     */
    private val server get() = TestFeverApplication.server!!

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aSearchNarrowsTheCitiesAndTheTappedOneIsStored() {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        GlobalContext.get().get<SessionPreferences>().saveUser(User().apply { id = "1" })
        val screen = Robolectric.buildActivity(CitySelectionActivity::class.java).setup().get()
        // Returns the first clickable node whose text starts with the name, or null while no such
        // node is shown.
        fun city(name: String) = screen.composedNodes().firstOrNull { it.text.startsWith(name) && SemanticsActions.OnClick in it.config }
        // The cities load asynchronously; waiting until Barcelona shows ensures the list is there
        // before searching.
        awaitMain { city("Barcelona") != null }

        screen.typeComposed(0, "Mad")
        // Filtering is also asynchronous, so both conditions are awaited together before
        // Barcelona's absence is asserted.
        awaitMain { city("Barcelona") == null && city("Madrid") != null }
        assertEquals(null, city("Barcelona"))
        // Invokes the node's OnClick action directly, the same action a tap would run.
        city("Madrid")!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("MAD", server.find("users", 1)!!["city_code"])
    }
}
