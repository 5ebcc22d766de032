package app.plan.place

import android.os.Looper
import app.api.PlanApi2
import app.plan.booking.PasscodeViewModel
import app.plan.booking.PasscodeViewModel.PasscodeState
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
import org.robolectric.Shadows.shadowOf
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

    // A locked plan opens with its passcode only; a wrong code is refused with the server's message.
    @Test
    fun aLockedPlanOpensWithItsPasscodeOnly() = runBlocking {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        val plan = (GlobalContext.get().get<PlanApi2>().getPlan("103", null, emptyMap(), null) as Result.Success).data
        val passcode = PasscodeViewModel(plan)
        fun answer(code: String): PasscodeState? {
            passcode.submitPasscode(code)
            val end = System.currentTimeMillis() + 10_000
            while (passcode.getState().value == PasscodeState.LoadingState && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
            return passcode.getState().value
        }

        assertEquals("The code is not valid", (answer("PRADO-DAY") as PasscodeState.ErrorState).message)
        assertEquals(PasscodeState.SuccessState, answer("PRADO-NIGHT"))
    }
}
