/*
 * Draws a location header above a horizontal row of selectable place names. The row's items and
 * highlighted index come from PlaceSelectorUI. A chosen place travels with its index from
 * HorizontalSelector's onSelected, through ShowPlaceSelector, up to the callback given to
 * PlaceView.
 */
package app.planview.place

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.plan.place.PlaceSelectorUI
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import planview.compose.HorizontalSelector
import planview.compose.SelectableText
import designsystem.AccessLevelBuilder
import designsystem.R
import typography.StyledText

@Composable
fun PlaceView(
    placeState: PlaceSelectorUI,
    onPlaceSelectedItemReceived: (PlanDetailPlace, Int) -> Unit
) {
    PlaceSelectorHeaderTitleComponent()
    ShowPlaceSelector(
        placeState = placeState,
        onPlaceSelectedItemReceived = { place, index ->
            onPlaceSelectedItemReceived(place, index)
        }
    )
}

@Composable
fun PlaceSelectorHeaderTitleComponent() {
    // The header string resource is upper-cased on each composition before it is shown.
    StyledText(
        text = stringResource(R.string.HEADER_PICK_A_LOCATION).uppercase(),
        style = AccessLevelBuilder.headerTitle
    )
}

@Composable
private fun ShowPlaceSelector(
    placeState: PlaceSelectorUI,
    onPlaceSelectedItemReceived: (PlanDetailPlace, Int) -> Unit
) {
    // Width of each place item. Its raw value 176 goes to itemWidth as a plain number, and the
    // same 176.dp sizes each text box, so the two widths stay equal.
    val years = 176.dp

    HorizontalSelector(
        listSelectorItem = placeState.places,
        itemWidth = years.value,
        modifier = Modifier.padding(top = 16.dp),
        spacing = 8.dp,
        contentPadding = 16.dp,
        selectedIndex = placeState.selectedIndex,
        itemView = { place, mod, selected ->
            SelectableText(
                text = place.name,
                modifier = mod.size(years, 56.dp),
                enabled = true,
                isSelected = selected
            )
        },
        onSelected = { place, index ->
            onPlaceSelectedItemReceived(place, index)
        }
    )
}
