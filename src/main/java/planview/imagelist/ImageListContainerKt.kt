/*
 * Draws the header for the given plan and, while on screen, sends every navigator event to an
 * ImageEventCollector.
 */
package planview.imagelist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.navigation3.Navigator
import org.koin.compose.koinInject
import planview.PlanViewHeader

@Composable
fun ImageListContainer(
    planId: String,
    planName: String
) {
    PlanViewHeader(
        planId = planId,
        planName = planName
    )

    val context = LocalContext.current
    val navigator: Navigator = koinInject()
    // Collection restarts if the context or the injected navigator changes, and stops when the
    // composable leaves.
    LaunchedEffect(context, navigator) {
        navigator.events.collect(ImageEventCollector(context))
    }
}
