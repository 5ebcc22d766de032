/*
 * Passes the place selector state and the selection callback unchanged to PlaceView, which draws
 * the header and the selector.
 */
package app.planview.place

import androidx.compose.runtime.Composable
import app.plan.place.PlaceSelectorUI
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace

@Composable
fun PlaceContent(
    placeSelectorUI: PlaceSelectorUI,
    onPlaceSelectedItemReceived: (place: PlanDetailPlace, index: Int) -> Unit
) {
    PlaceView(
        placeState = placeSelectorUI,
        onPlaceSelectedItemReceived = onPlaceSelectedItemReceived
    )
}
