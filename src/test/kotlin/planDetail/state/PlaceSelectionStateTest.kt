package plandetail.state

import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.fever.data.plan.domain.model.plan.PlanSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The venue state of the plan page's place selector, with the plan's strategy from the locator. */
@RunWith(RobolectricTestRunner::class)
class PlaceSelectionStateTest {
    @After
    fun stop() {
        stopKoin()
    }

    private val real = PlanDetailPlace(11, "Teatro Real", 40.4, -3.7, "es", address = "", isHidden = false)
    private val auditorio = PlanDetailPlace(12, "Auditorio", 40.4, -3.7, "es", address = "", isHidden = false)
    private fun session(placeId: Long) = PlanSession(1001, 25.0, "2027-03-01T20:00:00Z", "", "EUR", 8, placeId)

    // With several venues the selector opens on the default session's venue, marked as chosen;
    // another venue picked is handed on.
    @Test
    fun theSelectorOpensOnTheDefaultSessionsVenue() {
        val plan = Plan(places = mutableListOf(real, auditorio), defaultSession = session(12))
        val model = PlanDetailViewModel(plan)
        assertEquals(PlaceUpdateEvent.UpdatePlace(auditorio), model.placeUpdates.value)
        assertEquals(PlaceSelectorState.ShowPlaceSelector(plan.places, 1), model.placeSelectorState.value)
        assertTrue(auditorio.isDefaultPlace)

        model.selectPlace(real)
        assertEquals(PlaceUpdateEvent.UpdatePlace(real), model.placeUpdates.value)
    }

    // One venue needs no selector; a default session with no venue at all leaves the place
    // unavailable, as does a plan with neither.
    @Test
    fun oneVenueHidesTheSelectorAndNoneIsUnavailable() {
        val single = PlanDetailViewModel(Plan(places = mutableListOf(real), defaultSession = session(-1)))
        assertEquals(PlaceSelectorState.HidePlaceSelector, single.placeSelectorState.value)
        assertEquals(PlaceUpdateEvent.UpdatePlace(real), single.placeUpdates.value)

        assertEquals(PlaceDetailState.Unavailable, PlanDetailViewModel(Plan(defaultSession = session(11))).placeDetailState.value)
        assertEquals(PlaceDetailState.Unavailable, PlanDetailViewModel(Plan()).placeDetailState.value)
    }
}
