/*
 * Draws one row of the sorting sheet: the sorting type's label filling the width, and a check icon
 * that animates in and out with the selected flag. Tapping anywhere on the row passes its state to
 * onSelect, which does nothing by default.
 */
package app.filters.selector

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.filters.ui.SortingTypeState
import ui.theme.IgniteTheme

@Composable
fun SortingTypeView(
    modifier: Modifier = Modifier,
    sortingTypeState: SortingTypeState,
    context: Context = LocalContext.current,
    onSelect: (SortingTypeState) -> Unit = {},
) {
    // Used as the top and bottom padding, so each row gets 8dp above and below and 24dp at the
    // sides.
    val horizontalPadding = 8.dp
    // The clickable modifier comes before padding, so the padded area is part of the touch target;
    // the test tag uses the SortingType kind's label.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clickable { onSelect(sortingTypeState) }
            .padding(
                start = 24.dp,
                top = horizontalPadding,
                end = 24.dp,
                bottom = horizontalPadding,
            )
            .testTag(FilterItemKind.SortingType.label),
    ) {
        // weight(1f) gives the label the remaining width, pushing the icon to the row's end.
        Text(
            text = sortingTypeState.sortingType.resolveLabel(context),
            color = IgniteTheme.colors.textPrimary,
            style = IgniteTheme.typography.body,
            modifier = Modifier.weight(1f),
        )
        // marks the selected sorting type
        AnimatedVisibility(visible = sortingTypeState.selected) {
            // A null content description leaves the icon without spoken text, so selection is
            // shown only visually.
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
            )
        }
    }
}
