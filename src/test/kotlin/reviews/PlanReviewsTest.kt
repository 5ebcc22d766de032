package reviews

import app.api.PlanRatingApi
import app.network.result.Result
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** A plan's reviews, from the plan module's rating service against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlanReviewsTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theRatingAveragesAllReviewsAndTheFeaturedOnesAreTheNewestWithAText() = runBlocking {
        // The app's requests go only once the user holds an access token.
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        val info = (GlobalContext.get().get<PlanRatingApi>().getFeaturedReviewInfo("101") as Result.Success).data!!

        assertEquals(4f, info.averageRating)
        assertEquals(3, info.numberOfRatings)
        assertEquals(listOf("Lovely music, cramped seats.", "Candles everywhere and a superb quartet."), info.reviews.map { it.description })
        assertEquals("Ana", info.reviews[1].user.firstName)
    }
}
