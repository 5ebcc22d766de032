/*
 * Draws the full-screen photo and collects the injected view model's navigation events, finishing
 * the host activity on Back.
 */
package norsalia

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.navigation4.ImageEventsViewModel
import app.navigation4.NavigationEvents
import norsalia.screen.NorsaLiaScreen
import org.koin.compose.koinInject

/** The full-screen photo at [url] ([NorsaLiaScreen]); its back arrow closes the screen. */
@Composable
fun NorsaLiaContainer(url: String) {
    NorsaLiaScreen(url)

    val activity = LocalContext.current as? Activity
    val navigator: ImageEventsViewModel = koinInject()
    // Collection restarts only if activity or navigator changes.
    LaunchedEffect(activity, navigator) {
        navigator.navigationEvents().collect { event ->
            when (event) {
                // When the context is not an Activity, the safe cast leaves null and Back does
                // nothing.
                NavigationEvents.Back -> activity?.finish()
            }
        }
    }
}
