package app.plan.place

import app.api.PlanApi2
import app.network.result.Result
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The place selection of the plan page, as Koin makes its view model for a plan from the server. */
@RunWith(RobolectricTestRunner::class)
class PlanPlaceJobTest {
    @After
    fun stop() {
        stopKoin()
    }

    private fun placeSelection(plan: Plan, asList: Boolean): PlanPlaceViewModel =
        GlobalContext.get().get { parametersOf(plan, asList) }

    // The selection opens on the plan's venue: listed, or picked at once; a plan without places
    // shows the empty case instead.
    @Test
    fun theSelectionOpensOnThePlansVenue() = runBlocking {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        val plan = (GlobalContext.get().get<PlanApi2>().getPlan("101", null, emptyMap(), null) as Result.Success).data

        val listed = placeSelection(plan, true)
        assertEquals(PlaceSelectorUI(plan.places, 0), listed.getPlaceListState().value)
        assertEquals("Teatro Real", (listed.getPlaceSelectionState().value as UserSelectionState.PlaceUpdated).place.name)

        assertEquals(null, placeSelection(plan, false).getPlaceListState().value)
        assertEquals(UserSelectionState.ErrorEmptyCase, placeSelection(Plan(), false).getPlaceSelectionState().value)
    }
}
