/*
 * Builds CitySelectorViewModel from Koin-provided use cases and services, with no-op permission
 * objects so no prompt or screen is ever needed. The await helper pumps the main looper and polls
 * uiState, first until Content and then, after selectCity, until Saved. With a signed-in session
 * user, the chosen city must end up in the session and on the server. With only a token and no
 * session user, a city taken from a later page of the server's list must still be kept as the
 * session's city.
 */
package citySelector

import analytics.SourceName
import android.os.Looper
import app.permissions3.PermissionLauncher
import app.tags.NamedTagL
import citySelector.events.CitySelectorEventExecutor
import citySelector.state.CitySelectorState
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.login.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permissions.Permission
import permissions.checker.PermissionChecker
import permissions.request.CitySelectionCallbacks
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import session.SessionPreferences

/** The city selector: the server's cities for the search, and the one chosen becomes the user's city. */
@RunWith(RobolectricTestRunner::class)
class CitySelectorViewModelTest {
    /**
     * Koin is read while the test instance is built, which relies on the application having
     * started its context before then.
     */
    private val koin = GlobalContext.get()
    private val session = koin.get<SessionPreferences>()

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Polls up to 200 times, idling the main looper and then sleeping 25 ms between checks, so it
     * waits about five seconds. If the state never matches, it returns the last state, and the
     * caller's cast then fails the test instead of hanging it.
     */
    private fun await(viewModel: CitySelectorViewModel, done: (CitySelectorState) -> Boolean): CitySelectorState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(viewModel.uiState.value)) return viewModel.uiState.value
            Thread.sleep(25)
        }
        return viewModel.uiState.value
    }

    @Test
    fun theCityChosenFromTheSearchBecomesTheUsersCity() {
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        session.saveUser(User().apply { id = "1" })
        val viewModel = CitySelectorViewModel(
            initHashtagSelectionOnFinish = false,
            permissionRequester = NoScreen,
            setCityForUserUseCase = koin.get(),
            trackingService = koin.get(),
            locationManager = koin.get(),
            getCitiesUseCase = koin.get(),
            permissionChecker = PermissionChecker(NoPermission, NoScreen),
            citySelectorEventExecutor = CitySelectorEventExecutor(),
        )
        // Content carries the places, the track id and the experiment tags that selectCity is
        // given below.
        val content = await(viewModel) { it is CitySelectorState.Content } as CitySelectorState.Content
        // Cities are grouped in sections, so they are flattened before Barcelona is looked up by
        // name.
        val barcelona = content.places.sections.flatMap { it.results }.first { it.name == "Barcelona" }

        viewModel.selectCity("cities", barcelona.code, barcelona.name, content.trackId, content.experimentTags)

        val saved = await(viewModel) { it is CitySelectorState.Saved } as CitySelectorState.Saved
        // Both the code and the name of the saved city are checked in one pair.
        assertEquals("BCN" to "Barcelona", saved.selectedCity to saved.cityName)
        assertEquals("BCN", session.currentCity?.code)
        // The server's user 1 record must now carry the chosen city code too.
        assertEquals("BCN", TestFeverApplication.server!!.find("users", 1)!!["city_code"])
    }

    // With nobody signed in (the device holds a token, no session user) the chosen city is looked up in the server's city
    // list, page by page, and kept as the session's city.
    @Test
    fun withoutASignedInUserACityOnALaterPageOfTheListIsStored() {
        // Only a token for user 2 is stored and no user is saved in the session, which is the
        // no-signed-in-user case.
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(2))
        val viewModel = CitySelectorViewModel(
            false, NoScreen, koin.get(), koin.get(), koin.get(), koin.get(),
            PermissionChecker(NoPermission, NoScreen), citySelectorEventExecutor = CitySelectorEventExecutor(),
        )
        await(viewModel) { it is CitySelectorState.Content }

        // NYC is passed directly rather than taken from Content, so the view model has to find it
        // in the server's list.
        viewModel.selectCity("cities", "NYC", "New York", "t", emptyList())

        assertTrue(await(viewModel) { it is CitySelectorState.Saved } is CitySelectorState.Saved)
        assertEquals("New York", session.currentCity?.name)
    }

    /**
     * Reports every permission as not granted and drops launcher results, so neither callback ever
     * runs.
     */
    private object NoPermission : PermissionLauncher {
        override fun onPermissionLauncherResult(permission: Permission, source: SourceName, onPermissionAccepted: () -> Unit, onPermissionRejected: () -> Unit) = Unit
        override fun isPermissionGranted(permission: Permission) = false
    }

    /**
     * Serves both callback interfaces with no-ops, so nothing is shown and no rationale, denial or
     * grant callback is ever invoked.
     */
    private object NoScreen : CitySelectionCallbacks, permission2.CitySelectionCallbacks {
        override fun requestPermissionWithRationale(permission: Permission, source: SourceName, rationaleAction: () -> Unit, deniedAction: () -> Unit) = Unit
        override fun show(title: String, message: String, positiveButton: String, onEnableButtonClicked: () -> Unit, onNotAllowedButtonClicked: () -> Unit, callback: () -> Unit) = Unit
        override fun requestPermission(permission: Permission) = Unit
        override fun showRationaleDialog(title: String, confirmAction: String, cancelAction: String, onConfirm: () -> Unit, onCancel: () -> Unit, onActivityResult: (androidx.activity.result.ActivityResult) -> Unit) = Unit
        override fun handlePermissionRequest(permission: Permission, source: SourceName, onRationale: (Permission) -> Unit, onDenied: () -> Unit, onGranted: () -> Unit, launchSystemRequest: ((Permission) -> Unit)?) = Unit
    }
}
