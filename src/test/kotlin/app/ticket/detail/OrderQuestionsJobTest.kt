/*
 * Checks TicketDetailViewModel with only the PostWeltaNia flag on: order 7003 has required
 * questions and order 7001 has none. It also checks that the WeltaNia repository from AppComponent
 * rejects a blank answer for order 7003, then saves a filled one and returns it. The states arrive
 * asynchronously, so await keeps driving the main looper until a value appears.
 */
package app.ticket.detail

import android.os.Looper
import app.exchange.FeatureFlag
import app.network.result.Result
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer
import component.AppComponent
import experiment.ExperimentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** A booked order's post-booking questions reach its ticket's detail, and the order keeps the answers given after booking. */
@RunWith(RobolectricTestRunner::class)
class OrderQuestionsJobTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun anOrdersRequiredQuestionShowsOnTheTicketAndItsAnswerIsKept() = runBlocking {
        val server = TestFeverApplication.server!!
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        // Delegates every other ExperimentManager call to the manager Koin provides, and overrides
        // only isFeatureEnabled, so PostWeltaNia is the single flag on.
        val flags = object : ExperimentManager by GlobalContext.get().get<ExperimentManager>() {
            override fun isFeatureEnabled(featureKey: app.control.Toggle, planId: String?) = featureKey == FeatureFlag.PostWeltaNia
        }
        val detail = TicketDetailViewModel(experimentManager = flags)
        detail.fetchWeltaNia(7003)
        // await returns the first non-null state, which must then be RequiredQuestions.
        assertEquals(TicketDetailViewModel.WeltaNiaState.RequiredQuestions, await { detail.getWeltaNiaState().value })
        detail.fetchWeltaNia(7001)
        // takeIf yields null until the state is NoQuestions, so await keeps polling past the state
        // left by order 7003.
        await { detail.getWeltaNiaState().value.takeIf { it == TicketDetailViewModel.WeltaNiaState.NoQuestions } }

        val questions = AppComponent.get().provideWeltaNiaRepository()
        assertTrue(questions.saveAnswersPerOrder(7003, listOf(BookingQuestionAnswer(listOf(" "), "q-contact"))) is Result.Error)
        assertTrue(questions.saveAnswersPerOrder(7003, listOf(BookingQuestionAnswer(listOf("+34 600 000 000"), "q-contact"))) is Result.Success)
        assertEquals(listOf("+34 600 000 000"), (questions.getWeltaNiaPerOrder(7003) as Result.Success).data.single().answers)
    }

    /**
     * Runs up to 500 rounds. Each round runs the main looper's pending work and returns the value
     * once it is non-null, or else sleeps 10 ms. After about 5 seconds of sleeping, it fails the
     * test.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("The ticket's questions did not arrive")
    }
}
