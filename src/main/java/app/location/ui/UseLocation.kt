/*
 * Shows a "use location" row at the top of a lazy list, picked by the current LocationState.
 * useLocation adds one list item: Loading shows a spinner row, Error shows a tappable prompt that
 * calls requestPermission, and any other state shows nothing. Both rows use the same padding, a
 * 20dp leading graphic and a 12dp gap, so swapping between them keeps the row's size.
 */
package app.location.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import model.LocationState
import colors.AppColors
import resources.R
import ui.theme.IgniteTheme

/**
 * The default onClick does nothing, so the prompt can be shown without a handler.
 */
@Composable
internal fun UseLocationComponent(onClick: () -> Unit = {}) {
    // clip comes before clickable, so the press ripple and touch area follow the 8dp rounded
    // corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // The Row draws the background inside the Box's clip, which is why the filled area shows
        // rounded corners.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.surface)
                .padding(vertical = 16.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_location_dot),
                contentDescription = "location dot",
                modifier = Modifier
                    .size(20.dp),
                tint = AppColors.accent,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = stringResource(R.string.use_location),
                color = AppColors.accent,
                style = IgniteTheme.typography.label,
            )
        }
    }
}

/**
 * Unlike the prompt, this row has no clip and no click handler, so it cannot be tapped while
 * loading.
 */
@Composable
internal fun UseLocationLoading() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(IgniteTheme.colors.surface)
            .padding(vertical = 16.dp),
    ) {
        // The 20dp size matches the prompt's icon, so the text stays in the same place.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            strokeWidth = 1.dp,
            color = IgniteTheme.colors.muted,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(R.string.use_location_loading),
            color = AppColors.muted,
            style = IgniteTheme.typography.label,
        )
    }
}

internal fun LazyListScope.useLocation(state: LocationState, requestPermission: () -> Unit) {
    item {
        // Every state still adds one item; for states other than Loading and Error, that item
        // draws nothing.
        when (state) {
            is LocationState.Loading -> UseLocationLoading()
            is LocationState.Error -> UseLocationComponent(onClick = requestPermission)
            else -> Unit
        }
    }
}
