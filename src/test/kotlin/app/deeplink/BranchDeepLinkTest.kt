/*
 * Drives a view intent through the Branch deep-link handler from a started home screen. It then
 * checks that the plan screen is opened with the id from the link's path and that the intent's
 * link is consumed.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionPreferences

// The Branch session reports the link the app was opened with; the default deep-link controller
// opens the screen it names.
@RunWith(RobolectricTestRunner::class)
class BranchDeepLinkTest {
    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    @Test
    fun planLinkOfTheSessionOpensThePlanOnce() {
        // A current user id is set before the home screen is built.
        GlobalContext.get().get<SessionPreferences>().currentUserId = "7"
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/m/42"))

        BranchDeepLinkHandler.instance.launch(home, intent)

        val started = shadowOf(home).nextStartedActivity
        assertEquals(PlanDetailActivity::class.java.name, started.component?.className)
        // The plan id 42 comes from the last path segment of /m/42.
        assertEquals("42", started.getStringExtra("extra_plan_id"))
        // The intent's data is cleared after handling, so the same link cannot open the plan a
        // second time.
        assertNull(intent.data)
    }
}
