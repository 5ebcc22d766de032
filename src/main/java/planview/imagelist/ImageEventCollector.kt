/*
 * Turns navigation events into Android actions using the context given at construction: Back
 * finishes the hosting screen, and NorsaLia opens NorsaLiaActivity with the event's URL.
 */
package planview.imagelist

import android.app.Activity
import android.content.Context
import com.jalverex.fever.feature.planview.ui.norsalia.NorsaLiaActivity
import kotlinx.coroutines.flow.FlowCollector
import app.navigation3.NavigationEvent as ImageListEvent

internal class ImageEventCollector(
    private val context: Context
) : FlowCollector<ImageListEvent> {
    override suspend fun emit(value: ImageListEvent) {
        when (value) {
            ImageListEvent.Back -> {
                // Finishing needs an Activity; with any other context, Back does nothing.
                val activity = context as? Activity
                activity?.finish()
            }
            is ImageListEvent.NorsaLia -> {
                // The stored context is passed as is, so this branch does not need an Activity,
                // unlike Back.
                NorsaLiaActivity.start(context, value.url)
            }
        }
    }
}
