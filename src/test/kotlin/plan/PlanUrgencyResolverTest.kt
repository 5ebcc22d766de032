package plan

import android.app.Application
import app.date.DateUtil
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanSession
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import plan.PlanUrgencyResolver.UrgencyLabel

/** The urgency label and countdown a plan's header shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlanUrgencyResolverTest {
    private val resolver = PlanUrgencyResolver(DateUtil(RuntimeEnvironment.getApplication(), Locale.US))

    private fun inDays(days: Int): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(System.currentTimeMillis() + days * 86_400_000L) + "+00:00"

    private fun plan(urgent: Boolean, lastActive: String?, sessionEnds: String?, giveaway: Boolean = false) = Plan(
        id = 7,
        isUrgent = urgent,
        isGiveaway = giveaway,
        lastActiveSessionDate = lastActive,
        defaultSession = sessionEnds?.let { PlanSession(1, 10.0, it, it, "EUR", 4, 1) },
    )

    @Test
    fun labelAndCountdownFollowTheUrgentFlagTheSessionAndTheFiveDayWindow() {
        // No session or no urgent flag: no label whatever the date.
        assertEquals(UrgencyLabel.NONE, resolver.getUrgencyLabel(plan(true, inDays(1), null)))
        assertEquals(UrgencyLabel.NONE, resolver.getUrgencyLabel(plan(false, inDays(1), inDays(1))))
        assertFalse(resolver.isUrgent(null))

        // Urgent and ending within five days: a timer counting down.
        val soon = plan(true, inDays(2), inDays(2))
        assertEquals(UrgencyLabel.TIMER, resolver.getUrgencyLabel(soon))
        assertTrue(resolver.isUrgent(soon))

        // Urgent but further away: "last tickets", with no countdown unless it is a giveaway.
        val later = plan(true, inDays(30), inDays(30))
        assertEquals(UrgencyLabel.LAST_TICKETS, resolver.getUrgencyLabel(later))
        assertFalse(resolver.isUrgent(later))
        assertTrue(resolver.isUrgent(plan(true, inDays(30), inDays(30), giveaway = true)))

        // A giveaway whose session has already expired is not urgent.
        assertFalse(resolver.isUrgent(plan(true, inDays(30), inDays(-1), giveaway = true)))
    }
}
