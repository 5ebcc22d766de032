/*
 * Turns gallery navigation events into activity launches. Passing this collector to collect routes
 * every event through emit to handleEvent. A NorsaLia event opens NorsaLiaActivity with the
 * event's URL. An ImageList event opens ImageListActivity with the plan id and name fixed at
 * construction.
 */
package plandetail.usergallery

import android.content.Context
import com.jalverex.fever.feature.planview.ui.imagelist.ImageListActivity
import com.jalverex.fever.feature.planview.ui.norsalia.NorsaLiaActivity
import app.navigation5.Destination as GalleryEvent
import kotlinx.coroutines.flow.FlowCollector

// Opens the screen that matches each gallery event
internal class GalleryEventCollector(
    private val context: Context,
    private val planId: String,
    private val planName: String
) : FlowCollector<GalleryEvent> {

    suspend fun handleEvent(event: GalleryEvent) {
        when (event) {
            is GalleryEvent.NorsaLia -> NorsaLiaActivity.start(
                context,
                event.url
            )
            is GalleryEvent.ImageList -> ImageListActivity.start(
                context,
                planId,
                planName
            )
        }
    }

    /**
     * Each emitted value is handled in arrival order.
     */
    override suspend fun emit(value: GalleryEvent) {
        handleEvent(value)
    }
}
