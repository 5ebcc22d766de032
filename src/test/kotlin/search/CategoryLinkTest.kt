/*
 * Drives a category deep link end to end. SplashActivity receives a VIEW intent for the music
 * category URL. The test captures the SearchActivity intent it starts, launches that activity
 * itself, waits for the composed results, then taps one plan and reads the PlanDetailActivity
 * intent that the tap starts. The access token and current city are written into the Koin-held
 * stores before the splash starts, so the flow runs signed in and in Madrid.
 */
package search

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.composedNodes
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.feature.splash.ui.screen.SplashActivity
import com.jalverex.fever.search.ui.activity.SearchActivity
import com.jalverex.fever.text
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

/** A category link opens the search screen on that category: the current city's plans of it, each opening its plan. */
@RunWith(RobolectricTestRunner::class)
class CategoryLinkTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aCategoryLinkListsTheCitysPlansOfThatCategory() {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        GlobalContext.get().get<SessionPreferences>().currentCity = City(id = 1, code = "MAD", name = "Madrid", photo = null, phone = null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/category/music"))).setup().get()
        var search: Intent? = null
        idleUntil {
            // Each pass drains Robolectric's queue of started activities with nextStartedActivity
            // until it returns null, and keeps the first SearchActivity intent. Intents passed
            // over on the way are consumed and lost. The block returns true once that intent is
            // found.
            generateSequence { shadowOf(splash).nextStartedActivity }.firstOrNull { it.component?.className == SearchActivity::class.java.name }?.let { search = it }
            search != null
        }

        // Robolectric only records started activities and doesn't launch them, so SearchActivity
        // is built here from the captured intent, which carries what the link put into it.
        val screen = Robolectric.buildActivity(SearchActivity::class.java, search).setup().get()
        val plans = listOf("Candlelight: Vivaldi", "Jazz on the Roof", "Prado after hours")
        fun texts() = screen.composedNodes().map { it.text }
        awaitMain { texts().any { text -> plans.any { it in text } } }
        // Runs the main-looper work still queued after the first title appears, so the list is
        // complete before the filter below reads it.
        shadowOf(Looper.getMainLooper()).idle()
        // Only the city's plans of the link's category are listed.
        assertEquals(plans.take(2), plans.filter { plan -> texts().any { plan in it } })

        // A tap on a result opens its plan.
        screen.composedNodes().first { "Jazz on the Roof" in it.text && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // Runs the main-looper work the click left queued before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(screen).nextStartedActivity
        // Pairing class name with plan id lets one assertion check both the target activity and
        // the extra_plan_id of the tapped plan.
        assertEquals(PlanDetailActivity::class.java.name to "102", opened.component?.className to opened.getStringExtra("extra_plan_id"))
    }
}
