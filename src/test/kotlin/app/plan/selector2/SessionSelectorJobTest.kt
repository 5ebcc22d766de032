package app.plan.selector2

import app.network.result.Result
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.data.plan.domain.model.selector.PaginatedSelectorLevel
import com.jalverex.fever.data.plan.domain.model.selector.SelectorLevel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The sessions of a plan's day for its session selector, as Koin's plan repository loads them from the server. */
@RunWith(RobolectricTestRunner::class)
class SessionSelectorJobTest {
    @After
    fun stop() {
        stopKoin()
    }

    // The day's session comes marked as the default one; a session found sold out at booking
    // stays sold out on the next load, and one the server has sold out comes so too.
    @Test
    fun theDaysSessionsComeWithTheDefaultAndTheSoldOutMarked() = runBlocking {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        val repository = GlobalContext.get().get<PlanRepository>()
        suspend fun day() = repository.getSelectorItemsByDate(101, 11, 1002, "2027-03-02", false).let {
            ((it as? Result.Success<PaginatedSelectorLevel> ?: throw AssertionError("$it")).data.level as SelectorLevel.Sessions).items.single()
        }

        val session = day()
        assertEquals(1002L, session.value!!.id)
        assertTrue(session.isDefault)
        assertFalse(session.isSoldOut)

        repository.updateSoldOutSession(1002)
        assertTrue(day().isSoldOut)

        repository.updateSoldOutSession()
        assertFalse(day().isSoldOut)
        TestFeverApplication.server!!.plans.session(1002).first["sold"] = 3L
        assertTrue(day().isSoldOut)
    }
}
